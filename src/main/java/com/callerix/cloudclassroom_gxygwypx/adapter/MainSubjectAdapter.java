/*
 * Displays subject banner images and sends a tap to one of two screens, depending on the subject's
 * type. convert sizes every banner from the screen width before loading its logo, so all banners
 * share one size whatever image is downloaded.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.bean.JRecommend;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseListActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.HomeSubjectActivity;

import image.ImageLoader;

import app.ui.RoundedCornersTransform;

import java.util.List;

import app.util.ScreenUtils;

public class MainSubjectAdapter extends BaseQuickAdapter<JRecommend.SubjectBean, BaseViewHolder> {

    public MainSubjectAdapter(@Nullable List<JRecommend.SubjectBean> data) {
        super(R.layout.layout_main_subject, data);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                JRecommend.SubjectBean item = (JRecommend.SubjectBean) adapter.getItem(position);
                // Any nonzero type, including unexpected values, takes the else branch. mContext
                // is the adapter's context held by the base class.
                if (item.type == 0) { //type=0时跳转到专题页面，专题id对应subject_id
                    Intent intent = new Intent(mContext, HomeSubjectActivity.class);
                    intent.putExtra("subject_id", item.subject_id);
                    intent.putExtra("subject_name", item.subject_name);
                    mContext.startActivity(intent);
                } else {//否则跳转到课程列表页面，id对应subject_id
                    CourseListActivity.startSimple(mContext, item.subject_name, 8, item.subject_id);
                }
            }
        });
    }

    @Override
    public void convert(BaseViewHolder helper, JRecommend.SubjectBean item) {
        final ImageView view = helper.getView(R.id.iv);
        //图片的宽高比为 880 : 337
        int width = ScreenUtils.getScreenWidth() * 6 / 10;
        int height = width * 337 / 880;
        // New ConstraintLayout params replace the ones inflated from XML, so any constraints set
        // there for iv are dropped.
        view.setLayoutParams(new ConstraintLayout.LayoutParams(width, height));
        // default_big is passed for both drawable arguments, with radius 2 on all corners.
        ImageLoader.loadImage(item.subject_logo, view, R.mipmap.default_big, R.mipmap.default_big, 2, RoundedCornersTransform.CornerType.ALL);
    }
}
