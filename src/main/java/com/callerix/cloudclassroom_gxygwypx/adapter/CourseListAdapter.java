/*
 * Binds course rows in item_course_add_time. listType decides which extras appear: a recent-course
 * badge, a completed tag and a study progress bar. Taps open CourseDetailActivity with the course
 * id. For list types 9 and 10, only roleType 1 opens it and any other role gets roleId shown as a
 * toast. setRole and setListType change these inputs after construction.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import image.ImageLoader;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseDetailActivity;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.util.AppConfig;
import app.util.ScormStudyManager;
import app.util.StringUtil;
import app.util.ToastUtil;

public class CourseListAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {

    public int listType;
    public int roleType;
    public String roleId;
    /**
     * Replaced in the constructor by the same list reference that was passed in.
     */
    public List<CourseBean> courses = new ArrayList<>();

    public CourseListAdapter(@Nullable List<CourseBean> data, @Nullable int listType) {
        super(R.layout.item_course_add_time, data);
        this.courses = data;
        this.listType = listType;
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseBean bean = (CourseBean) adapter.getItem(position);
                // Read from the field at tap time, so a later setListType call changes what
                // existing rows do on tap.
                int currentType = CourseListAdapter.this.listType;
                if (currentType == 10 || currentType == 9) {
                    if (roleType == 1) {
                        CourseDetailActivity.start(view.getContext(), bean.course_id);
                    } else {
                        ToastUtil.show(roleId);
                    }
                } else {
                    CourseDetailActivity.start(view.getContext(), bean.course_id);
                }
            }
        });
    }


    @Override
    public void convert(BaseViewHolder helper, CourseBean item) {
        helper.setText(R.id.tv_course_name, item.course_name);
        StringUtil.applyTextStyle((TextView) helper.getView(R.id.tv_course_name));

        helper.setText(R.id.tv_online_date, item.online_date);

        StringUtil.setLecturer((TextView) helper.getView(R.id.tv_lecturer), item);
        helper.setText(R.id.tv_introduction, item.lecturer_introduction);
        StringUtil.applyTextStyle((TextView) helper.getView(R.id.tv_introduction));
        helper.setText(R.id.tv_course_date, StringUtil.formatText(R.string.tv_course_duration, "" + item.duration));
        helper.setText(R.id.tv_course_period, StringUtil.formatText(R.string.tv_course_period, item.learning_hour));
        String score = "";
        // Client ccr_htdx shows learn_score, using "0" when it is null; every other client shows
        // rating_score as is.
        if (AppConfig.getClientName().equals("ccr_htdx")){
            score = item.learn_score == null ? "0" : item.learn_score;
        } else {
            score = item.rating_score;
        }
        helper.setText(R.id.tv_course_like, StringUtil.formatText(R.string.tv_course_score_all, score));

        if (item.completed_count != null) {
            // num / 10000 > 0 holds for 10000 and above. For example, 25000 shows 2 through the
            // ten-thousands string, while 9999 shows 9999 through the count string. A null
            // completed_count leaves the view untouched.
            int num = Integer.parseInt(item.completed_count);
            if (num / 10000 > 0) {
                helper.setText(R.id.tv_course_people, StringUtil.formatText(R.string.tv_course_like_or_completed_num_all, (num / 10000) + ""));
            } else {
                helper.setText(R.id.tv_course_people, StringUtil.formatText(R.string.tv_course_like_or_completed_count_all, num + ""));
            }
        }

        ImageView ivCover = (ImageView) helper.getView(R.id.iv_course);
        ImageView ivType = (ImageView) helper.getView(R.id.iv_type);
        ImageView ivCommpleted = (ImageView) helper.getView(R.id.iv_completed);
        LinearLayout llTop = (LinearLayout) helper.getView(R.id.ll_top);
        ImageLoader.load(item.cover_image, ivCover, R.mipmap.default_course, R.mipmap.default_course);
        // Courses online for 30 days or fewer show the type badge. For example, online 10 days ago
        // gives 10 and VISIBLE, while 45 days gives GONE.
        if (!TextUtils.isEmpty(item.online_date)) {
            int days = daysSinceOnline(item.online_date);
            if (days <= 30) {
                ivType.setVisibility(View.VISIBLE);
            } else {
                ivType.setVisibility(View.GONE);
            }
        }


        //已学完添加标签
        if (listType == 9) {
            // Only list type 9 can show the tag. Status 1 uses the completed image, status 2 the
            // overtime image, and any other status hides it.
            if (item.completed_status == 1 || item.completed_status == 2) {
                ivCommpleted.setVisibility(View.VISIBLE);
                if (item.completed_status == 1) {
                    ivCommpleted.setImageResource(R.mipmap.iv_course_completed);
                } else if (item.completed_status == 2) {
                    ivCommpleted.setImageResource(R.mipmap.iv_course_completed_overtime);
                }
            } else {
                ivCommpleted.setVisibility(View.GONE);
            }
        } else {
            ivCommpleted.setVisibility(View.GONE);
        }

        //显示进度条
        if (listType == 101 || listType == 102 || listType == 11 || listType == 9) {
            helper.setVisible(R.id.progressBar, true);
            helper.setVisible(R.id.tv_progress, true);
            // intValue truncates for the bar, while the text keeps the full decimal; for example,
            // 45.6 gives a bar at 45 and the label 45.6%.
            BigDecimal decimal = ScormStudyManager.calculateScore(item);
            helper.setProgress(R.id.progressBar, decimal.intValue());
            helper.setText(R.id.tv_progress, decimal.toString() + "%");
        } else {
            helper.setVisible(R.id.progressBar, false);
            helper.setVisible(R.id.tv_progress, false);
        }
    }

    /**
     * Whole days between now and start (yyyy-MM-dd), taken as an absolute value so future dates
     * count too. Integer division drops partial days. A string that fails to parse returns 0,
     * which convert treats as recent.
     */
    public int daysSinceOnline(String start) {
        int days = 0;
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date starts = new Date();
            Date end = sdr.parse(start);
            days = (int) Math.abs((starts.getTime() - end.getTime()) / (1000 * 3600 * 24));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return days;
    }

    public void setRole(int roleType, String roleId) {
        this.roleType = roleType;
        this.roleId = roleId;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }
}
