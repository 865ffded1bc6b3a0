/*
 * Binds recommended-course beans into home-page course cards and opens the course detail screen
 * when a card is tapped. The constructor fixes the layout and the click handler, and convert fills
 * one recycled row. The public courseDisplayMode is set at construction and can be changed later;
 * it decides for every row whether the right-hand slot shows a completion count or the online
 * date.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import image.ImageLoader;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.JRecommend;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseDetailActivity;

import app.ui.RoundedCornersTransform;

import java.util.List;

import app.util.StringUtil;

public class MainCourseAdapter extends BaseQuickAdapter<JRecommend.RecommendCategoryBean.CourseBean, BaseViewHolder> {

    public int courseDisplayMode;//显示模式：2 显示完成数，其余显示上线日期

    /**
     * The listener looks up the bean by position when the click happens, so it follows whatever
     * list the adapter holds at that moment.
     */
    public MainCourseAdapter(@Nullable List<JRecommend.RecommendCategoryBean.CourseBean> data, int courseDisplayMode) {
        super(R.layout.item_home_course, data);
        this.courseDisplayMode = courseDisplayMode;
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                JRecommend.RecommendCategoryBean.CourseBean item = (JRecommend.RecommendCategoryBean.CourseBean) adapter.getItem(position);
                CourseDetailActivity.start(view.getContext(), item.id);
            }
        });
    }

    @Override
    public void convert(BaseViewHolder helper, JRecommend.RecommendCategoryBean.CourseBean item) {
        helper.setText(R.id.tv_course_name, item.course_name);
        helper.setText(R.id.tv_lecturer, item.lecturer);
        StringUtil.ellipsizeOnLayout((TextView) helper.getView(R.id.tv_course_name));
        if (courseDisplayMode == 2) { //显示完成数
            helper.setVisible(R.id.tv_completed_count, true);
            String completedCount = item.completed_count;
            // Integer division by 10000 picks the format. 25000 gives 2, so the formatted string
            // receives "2"; 19999 gives 1; anything below 10000 gives 0, so the raw count string
            // is shown instead. A null or non-numeric completed_count makes parseInt throw
            // NumberFormatException.
            int temp = Integer.parseInt(completedCount) / 10000;
            if (temp > 0) {
                helper.setText(R.id.tv_completed_count, StringUtil.formatString(R.string.tv_course_completed_count, temp + ""));
            } else {
                helper.setText(R.id.tv_completed_count, item.completed_count);
            }
            helper.setText(R.id.tv_course_right, MyApplication.getResString(R.string.course_completed_count));
        } else { //显示上线日期
            // This branch hides the count view explicitly because a recycled row may have been
            // made visible by mode 2 earlier.
            helper.setText(R.id.tv_course_right, item.online_date);
            helper.setVisible(R.id.tv_completed_count, false);
        }
        ImageView targetView = helper.getView(R.id.iv_course);
        // default_course is passed for both drawable arguments, and radius 5 with CornerType.ALL
        // rounds every corner.
        ImageLoader.loadImage(item.cover_image, targetView, R.mipmap.default_course, R.mipmap.default_course, 5, RoundedCornersTransform.CornerType.ALL);
    }
}
