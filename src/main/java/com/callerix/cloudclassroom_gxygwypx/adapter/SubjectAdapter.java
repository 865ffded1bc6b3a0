/*
 * Binds subject cards with name, course count, total hours and a logo rounded at the top corners.
 * A tap on a card opens CourseListActivity for that subject's name and id.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import image.ImageLoader;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.ui.RoundedCornersTransform;
import app.util.StringUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.bean.JSubjectBean;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseListActivity;

import java.util.List;

import org.xutils.common.util.LogUtil;

public class SubjectAdapter extends BaseQuickAdapter<JSubjectBean.SubjectBean, BaseViewHolder> {

    public SubjectAdapter(@Nullable List<JSubjectBean.SubjectBean> data) {
        super(R.layout.item_subject, data);
        // The click listener is registered in the constructor, so every instance opens the course
        // list on tap without any setup by the caller.
        setOnItemClickListener((adapter, views, position) -> openCourseList(adapter, views, position));
    }

    private void openCourseList(BaseQuickAdapter adapter, View views, int position) {
        JSubjectBean.SubjectBean item = (JSubjectBean.SubjectBean) adapter.getItem(position);
        CourseListActivity.startSimple(mContext, item.name, 8, item.id);
    }

    @Override
    public void convert(BaseViewHolder helper, JSubjectBean.SubjectBean item) {
        String remark = item.subject_remark;
        // A null remark becomes empty, so the emptiness check below falls to the plain name and
        // highlightText is never given null.
        if(remark == null)remark = "";
        String name = item.name;
        // With a remark, the name and remark go to highlightText with colorGrey, and without one
        // the bare name is shown.
        helper.setText(R.id.tv_subject_name, TextUtils.isEmpty(remark)?name:StringUtil.highlightText( name, remark, R.color.colorGrey));
        LogUtil.e("课程分类"+name+"************"+remark);
        helper.setText(R.id.tv_course_num, StringUtil.formatString(R.string.tv_subject_course_num, item.course_count));
        helper.setText(R.id.tv_course_hours, StringUtil.formatString(R.string.tv_subject_course_hours, item.total_period));
        ImageView iv = helper.getView(R.id.iv_subject);
        // The same default drawable serves as both placeholder and error image, and the radius 5
        // applies only to the top corners.
        ImageLoader.displayRounded(item.logo, iv, R.mipmap.default_big, R.mipmap.default_big, 5, RoundedCornersTransform.CornerType.TOP);
    }



}
