/*
 * Shows one course's introduction: its name, duration, hours, score, completed count, lecturer
 * avatar, name and introduction, description, and a list of lecturer detail entries parsed from
 * JSON. The course can come from the constructor, from the "bean" argument read in onAttach, or
 * from a sticky CourseDetailEvent that arrives once initViewData registers with the event bus.
 * Each of these paths ends in showCourseInfo, which redraws every view from the current course.
 * The toggle button expands or collapses the lecturer list, and showCourseInfo makes it clickable
 * only when hasLecturers is true.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import image.ImageLoader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.ui.RoundedCornersTransform;
import app.util.AppConfig;
import app.util.GsonHolder;
import app.util.StringUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.LecturerBean;

import java.util.ArrayList;
import java.util.List;

import event.EventBusHelper;
import event.CourseDetailEvent;

import org.greenrobot.eventbus.Subscribe;

@SuppressLint("ValidFragment")
public class CourseIntroFragment extends BaseFragment {

    @BindView(R.id.tv_course_name)
    public TextView tvCourseName;
    @BindView(R.id.tv_course_date)
    public TextView tvCourseDate;
    @BindView(R.id.tv_course_period)
    public TextView tvCoursePeriod;
    @BindView(R.id.tv_score)
    public TextView tvCourseScore;
    @BindView(R.id.tv_course_people)
    public TextView tvCoursePeople;
    @BindView(R.id.iv_logo)
    public ImageView ivTeacherAvatar;
    @BindView(R.id.tv_lecturer)
    public TextView tvLecturerName;
    @BindView(R.id.tv_position_title)
    public TextView tvPositionTitle;
    @BindView(R.id.tv_detail_course)
    public TextView tvDetailCourse;
    @BindView(R.id.rl_recycler)
    public RelativeLayout rlRecycler;
    @BindView(R.id.lecturer_recycler)
    public RecyclerView lecturerRecycler;
    @BindView(R.id.tv_btn)
    public TextView tvBtn;

    /**
     * Replaced by whichever of the three sources runs last; showCourseInfo reads it without a null
     * check, so it must be set before initViewData runs.
     */
    public CourseBean course;
    public List<LecturerBean.DetailsBean> lecturerDetails = new ArrayList<>();

    /**
     * A course passed here is lost if the system recreates the fragment through the no-argument
     * constructor, which then relies on the "bean" argument read in onAttach.
     */
    public CourseIntroFragment(CourseBean course) {
        this.course = course;
    }


    public CourseIntroFragment() {
    }

    @Override
    public void initViewData() {
        // Registration comes before the first draw so a sticky CourseDetailEvent can replace
        // course; if one is delivered during registration, showCourseInfo runs once from the event
        // and again on the next line.
        EventBusHelper.register(this);
        showCourseInfo();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // When arguments are present they override a course given to the constructor, because
        // onAttach runs before the views are created.
        Bundle extras = getArguments();
        if (extras != null) {
            course = (CourseBean) extras.getSerializable("bean");
        }
    }

    /**
     * Sticky, so the last posted event is received even when it was posted before registration; no
     * thread mode is given, so it must be posted on the main thread because the handler touches
     * views.
     */
    @Subscribe(sticky = true)
    public void onEvsCourseDetailData(CourseDetailEvent event) {
        this.course = event.course;
        showCourseInfo();
    }

    @OnClick(R.id.tv_btn)
    public void onViewClicked() {
        // Visible list means expanded: collapse it and clamp the introduction back to two lines;
        // otherwise expand it and lift the clamp. Clicks only arrive while showCourseInfo has left
        // the button clickable.
        if (rlRecycler.getVisibility() == View.VISIBLE) {
            tvBtn.setText(getString(R.string.tv_unfold_spread));
            rlRecycler.setVisibility(View.GONE);
            tvPositionTitle.setMaxLines(2);
        } else {
            tvBtn.setText(getString(R.string.tv_unfold_retract));
            rlRecycler.setVisibility(View.VISIBLE);
            tvPositionTitle.setMaxLines(Integer.MAX_VALUE);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_intro;
    }

    public void showCourseInfo() {
        tvCourseName.setText(course.course_name);

        // duration + "" turns the field into a String whatever its type, as highlightFormatted
        // needs.
        tvCourseDate.setText(StringUtil.highlightFormatted(R.string.tv_course_duration, course.duration + ""));

        tvCoursePeriod.setText(StringUtil.highlightFormatted(R.string.tv_course_period, course.learning_hour));


        String score;
        // For this app code the learning score is shown, with "0" standing in for null; every
        // other app shows rating_score as it is.
        if (AppConfig.getAppCode().equals("ccr_htdx")) {
            score = course.learn_score == null ? "0" : course.learn_score;
        } else {
            score = course.rating_score;
        }
        tvCourseScore.setText(StringUtil.highlightFormatted(R.string.tv_course_score_all, score));
        String result;
        int type;
        // parseInt throws on a null or non-numeric completed_count. Integer division picks the
        // unit: 25000 gives "2" with the ten-thousands string, 19999 gives "1", and 9999 gives
        // "9999" with the plain count string.
        int n = Integer.parseInt(course.completed_count);
        if (n / 10_000 > 0) {
            result = n / 10_000 + "";
            type = R.string.tv_course_like_or_completed_num_all;
        } else {
            result = n + "";
            type = R.string.tv_course_like_or_completed_count_all;
        }
        tvCoursePeople.setText(StringUtil.highlightFormatted(type, result));
        // The same default image is used as both the placeholder and the error image, with
        // rounding applied to all four corners.
        ImageLoader.loadRoundedImage(course.lecturer_avatar, ivTeacherAvatar, R.mipmap.default_tearch, R.mipmap.default_tearch, 5, RoundedCornersTransform.CornerType.ALL);
        tvLecturerName.setText(course.lecturer);
        tvPositionTitle.setText(course.lecturer_introduction);
        // Resets to the collapsed height that onViewClicked uses, since a redraw can follow an
        // expanded state.
        tvPositionTitle.setMaxLines(2);
        tvDetailCourse.setText(course.introduction);

        // The layout manager and adapter are built again on every call, so a new event replaces
        // the whole list.
        lecturerRecycler.setHasFixedSize(true);
        lecturerRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        // Gson gives null for a null or empty JSON string, which hasLecturers checks; malformed
        // JSON throws.
        lecturerDetails = GsonHolder.getGson().fromJson(course.lecturer_details, new TypeToken<List<LecturerBean.DetailsBean>>() {
        }.getType());

        BaseQuickAdapter<LecturerBean.DetailsBean, BaseViewHolder> adapter = new BaseQuickAdapter<LecturerBean.DetailsBean, BaseViewHolder>(R.layout.item_course_lecturer_intro, lecturerDetails) {
            @Override
            public void convert(BaseViewHolder helper, LecturerBean.DetailsBean details) {
                helper.setText(R.id.tv, details.title);
                helper.setText(R.id.tv_content, details.content);
                // Ellipsizing is applied after setText on each bound row, so it works on that
                // row's final text.
                StringUtil.ellipsizeOnLayout((TextView) helper.getView(R.id.tv));
                StringUtil.ellipsizeOnLayout((TextView) helper.getView(R.id.tv_content));
            }
        };

        lecturerRecycler.setAdapter(adapter);

        // The colour marks the toggle as active or inactive, matching whether there is a list to
        // expand.
        if (hasLecturers()) {
            tvBtn.setClickable(true);
            tvBtn.setTextColor(MyApplication.getColorCompat(R.color.colorMainTone));
        } else {
            tvBtn.setClickable(false);
            tvBtn.setTextColor(MyApplication.getColorCompat(R.color.downloadcloor));
        }

        StringUtil.ellipsizeOnLayout(tvCourseName);
        StringUtil.ellipsizeOnLayout(tvPositionTitle);
        StringUtil.ellipsizeOnLayout(tvDetailCourse);
    }

    public boolean hasLecturers() {
        // True only when the raw JSON is non-null and parses to a non-empty list, so "[]" yields
        // false.
        return (course.lecturer_details != null) && (lecturerDetails != null) && (lecturerDetails.size() > 0);
    }

}
