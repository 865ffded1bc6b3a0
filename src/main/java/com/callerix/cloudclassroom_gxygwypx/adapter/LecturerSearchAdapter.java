/*
 * Lists lecturer search results in a layout the caller chooses and opens LecturerDetailActivity
 * for the tapped lecturer. The click listener is set in the constructor, so every instance
 * navigates without the caller adding one, and it passes the bean in the intent under
 * "LecturerBean". Rows show the name, a course count formatted through a string resource, the
 * short title and an avatar rounded on all corners.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import image.ImageLoader;
import app.ui.RoundedCornersTransform;
import app.util.StringUtil;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.bean.LecturerBean;
import com.callerix.cloudclassroom_gxygwypx.ui.LecturerDetailActivity;

import java.util.List;

public class LecturerSearchAdapter extends BaseQuickAdapter<LecturerBean, BaseViewHolder> {
    public LecturerSearchAdapter(int layoutResId, @Nullable List<LecturerBean> data) {
        super(layoutResId, data);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The activity is started from the clicked view's context, so the adapter holds no
                // context of its own.
                Intent intent = new Intent();
                intent.putExtra("LecturerBean", (LecturerBean) adapter.getItem(position));
                intent.setClass(view.getContext(), LecturerDetailActivity.class);
                view.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public void convert(BaseViewHolder helper, LecturerBean item) {
        helper.setText(R.id.tv_lecturer, item.lecturer_name);
        // total_course is joined with "" to make a string before it is put into the course-count
        // resource, so 12 becomes "12".
        helper.setText(R.id.tv_course_num, StringUtil.formatString(R.string.tv_lecture_course_count, item.total_course + ""));
        helper.setText(R.id.tv_lecturer_info, item.position_title_short);
        ImageView iv = helper.getView(R.id.iv_lecturer);
        ImageLoader.displayRoundedImage(item.avatar, iv, R.mipmap.default_tearch, R.mipmap.default_tearch, 5, RoundedCornersTransform.CornerType.ALL);
        // A fully transparent background, since alpha is 0.
        helper.setBackgroundColor(R.id.cl_view, 0x00000000);
        StringUtil.applyTextStyle(((TextView) helper.getView(R.id.tv_lecturer)));
        StringUtil.applyTextStyle(((TextView) helper.getView(R.id.tv_lecturer_info)));
    }
}
