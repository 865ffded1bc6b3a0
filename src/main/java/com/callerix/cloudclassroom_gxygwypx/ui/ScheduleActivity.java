/*
 * Shows a class schedule one date at a time. Launch extras supply the toolbox and class. Their ids
 * name the schedule file, box.id + "_schedule.json", fetched from box.tool_url. A successful
 * response is parsed into courses, and if any exist, initDates picks a starting index against
 * today and builds the date labels and picker popup. showCurrentCourse then shows that date's
 * items. The before/after buttons and the popup all move currentIndex and redraw through
 * showCurrentCourse, which uses courses, courseInfos, the adapter and datePopup together.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.http.NetError;
import app.http.NetResponse;
import app.http.NetworkClient;
import app.http.RequestFactory;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.adapter.ScheduleAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.ClazzBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JBoxBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JScheduleBean;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import app.ui.ListPopupWindow;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.util.GsonHolder;
import app.util.ToastUtil;

/**
 * Function:课程表
 */
public class ScheduleActivity extends BaseActivity {

    @BindView(R.id.tv_Date)
    public TextView tvDate;
    @BindView(R.id.tv_week)
    public TextView tvWeek;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    public ScheduleAdapter adapter;
    /**
     * Handed to the adapter once and afterwards only cleared and refilled, never reassigned.
     */
    public List<JScheduleBean.OfflineCourseBean.OfflineCourseBeanInfoBean> courseInfos = new ArrayList<>();
    public JBoxBean.BoxBean box;//工具箱
    public ClazzBean clazz;
    public List<JScheduleBean.OfflineCourseBean> courses = new ArrayList<>();
    public ListPopupWindow datePopup;
    public List<String> dateLabels = new ArrayList<>();
    /**
     * Indexes into courses and matches the popup's item positions, since both lists are built in
     * the same order.
     */
    public int currentIndex = 0;

    @Override
    public void initViewData() {
        // Extras must be loaded first because loadCourses reads box and clazz, and the list must
        // exist before a response refills it.
        loadExtras();
        initRecyclerView();
        loadCourses();
    }

    public void initRecyclerView() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 分隔线
        recyclerView.addItemDecoration(new
                Y_DividerItemDecoration(this) {
                    @Override
                    public Y_Divider getDivider(int position) {
                        // Each item gets a bottom line in background_gray with a size value of 1,
                        // separating the rows.
                        return new Y_DividerBuilder()
                                .setBottomSideLine(true,
                                        MyApplication.getColorCompat(R.color.background_gray),
                                        1,
                                        0,
                                        0)
                                .create();
                    }
                });
        adapter = new ScheduleAdapter(courseInfos);
        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onNetError(NetError error) {
        super.onNetError(error);
        // The error code is passed to the base class's error display; initRetrievingData is how it
        // reloads.
        showDataOrNet(error.errorCode);
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        // The error/empty state is cleared first so showNoData in parseCourses can show it again
        // for an empty schedule.
        dismissDataOrNet();
        parseCourses(response.data);
    }

    @OnClick({R.id.iv_back,
            R.id.iv_right, R.id.tv_after, R.id.tv_before})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                // A non-empty dateLabels means initDates has run, so the popup and courses are
                // ready.
                if (dateLabels.size() > 0)
                    if (datePopup != null)
                        datePopup.show();

                break;
            case R.id.tv_after:
                // At the last index the end-of-range toast is shown instead of moving past the
                // list; tv_before does the same at index 0.
                if (dateLabels.size() > 0)
                    if (currentIndex == courses.size() - 1)
                        ToastUtil.show(getString(R.string.tv_end_time));
                    else {
                        currentIndex++;
                        showCurrentCourse();
                    }
                break;
            case R.id.tv_before:
                if (dateLabels.size() > 0)
                    if (currentIndex == 0)
                        ToastUtil.show(getString(R.string.tv_begin_time));
                    else {
                        currentIndex--;
                        showCurrentCourse();
                    }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_schedule;
    }

    public void loadExtras() {
        box = (JBoxBean.BoxBean) getIntent().getSerializableExtra("box");
        clazz = (ClazzBean) getIntent().getSerializableExtra("classbean");
        tvTitleBar.setText(getIntent().getStringExtra("moduleName"));
        // The right icon opens the date picker popup once dates are loaded.
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.schedule_ico);
    }

    @Override
    public void initRetrievingData() {
        loadCourses();
    }

    public void parseCourses(String data) {
        JScheduleBean jscheduleBean = GsonHolder.getGson().fromJson(
                data, JScheduleBean.class);
        // The parsed list replaces the current one and is null when the response has no course
        // field, which the check below treats as no data.
        courses = jscheduleBean.course;
        if (courses != null && courses.size() > 0) {
            selectToday();
        } else {
            showNoData();
        }
    }


    public void loadCourses() {
        // For box.id 12 the requested file is "12_schedule.json"; box and clazz must both have
        // been passed in, or this throws.
        NetworkClient.getInstance().postWithSignature(4097,
                RequestFactory.classToolFetchRequest(box.tool_url, clazz.id, box.id, box.id + "_schedule.json"), this);
    }


    public void showCurrentCourse() {
        // currentIndex must be within courses and datePopup must exist, which is why initDates
        // builds the popup before calling this.
        tvDate.setText(courses.get(currentIndex).course_date);
        tvWeek.setText(getWeekDayName(courses.get(currentIndex).course_date));
        courseInfos.clear();
        courseInfos.addAll(courses.get(currentIndex).course_info);
        adapter.notifyDataSetChanged();
        datePopup.selectItem(currentIndex);
    }

    public void selectToday() {
        // Dates are compared as plain strings in initDates, which orders them correctly only when
        // course dates use the same zero-padded yyyy-MM-dd form.
        String currentDateStr = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));//获得当前日期字符串
        initDates(currentDateStr);
    }

    /**
     * Index 0 is taken when the first course is on or after today. The last index is taken when
     * the last course is on or before today, or is the first date on or after today. A middle
     * index is taken when it is the first date on or after today. If none of these applies,
     * currentIndex keeps its previous value.
     */
    public void initDates(String currentDateStr) {
        // With dates A < B < C and today between A and B: index 0 is skipped because A is before
        // today, index 1 is chosen because B is on or after today and A is before it, and index 2
        // is skipped because C is after today and B is not before it. The result is 1.
        for (int i = 0; i < courses.size(); i++) {
            String nowDate = courses.get(i).course_date;
            if (i == 0) {
                if (nowDate.compareTo(currentDateStr) >= 0)
                    currentIndex = i;

            } else if (i == courses.size() - 1) {
                if (nowDate.compareTo(currentDateStr) <= 0
                        || courses.get(i - 1).course_date.compareTo(currentDateStr) < 0)
                    currentIndex = courses.size() - 1;
            } else {
                String preDate = courses.get(i - 1).course_date;
                if (nowDate.compareTo(currentDateStr) >= 0 && preDate.compareTo(currentDateStr) < 0)
                    currentIndex = i;
            }
            String course_date = courses.get(i).course_date;
            // Labels are appended, one per course, in the same order as courses, so a popup
            // position equals a course index.
            dateLabels.add(course_date + "(" + getWeekDayName(course_date) + ")");
        }
        // Any earlier popup is closed before a new one is built from the current labels.
        if (datePopup != null)
            datePopup.dismiss();
        initPopwindow();
        showCurrentCourse();
    }


    /**
     * The format is chosen by separator: "年" for the Chinese form, "/" for slashes, otherwise
     * dashes. A parse failure leaves parseDate as the current time, so today's weekday is
     * returned.
     */
    public String getWeekDayName(String dateStr) {
        String weeks[] = new String[7];
        weeks[0] = getResString(R.string.tv_Sunday);
        weeks[1] = getResString(R.string.tv_Monday);
        weeks[2] = getResString(R.string.tv_Tuesday);
        weeks[3] = getResString(R.string.tv_Wednesday);
        weeks[4] = getResString(R.string.tv_Thursday);
        weeks[5] = getResString(R.string.tv_Friday);
        weeks[6] = getResString(R.string.tv_Saturday);

        SimpleDateFormat current;
        if (dateStr.contains("年")) {
            current = new SimpleDateFormat("yyyy年MM月dd日");
        } else if (dateStr.contains("/")) {
            current = new SimpleDateFormat("yyyy/MM/dd");
        } else {
            current = new SimpleDateFormat("yyyy-MM-dd");
        }
        Calendar cal = Calendar.getInstance();
        java.util.Date parseDate = new Date();
        try {
            parseDate = (java.util.Date) current.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //设置日期对象
        cal.setTime(parseDate);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so a Wednesday gives 4 - 1 = 3 and maps to
        // tv_Wednesday in the array above.
        int week = cal.get(Calendar.DAY_OF_WEEK) - 1;
        return weeks[week < 0 ? 0 : week];
    }

    public void initPopwindow() {
        // The popup is anchored to the right icon, and picking a row sets currentIndex and redraws
        // the same way the arrow buttons do.
        datePopup = new ListPopupWindow(this, dateLabels, ivRight, new ListPopupWindow.ItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                currentIndex = position;
                showCurrentCourse();
            }
        });
    }

    public final String getResString(int resId) {
        // Strings come from the application context's resources, not this activity's.
        return MyApplication.getAppContext().getApplicationContext().getResources().getString(resId);
    }
}
