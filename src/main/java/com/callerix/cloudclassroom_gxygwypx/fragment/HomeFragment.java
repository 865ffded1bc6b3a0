/*
 * Builds the home screen: a pull-to-refresh list whose sections come from one recommendation
 * response, a toolbar with scan and message buttons, an unread-notice badge and a chain of
 * study-notice dialogs. initViewData sets up the list and sends the request. onNetSuccess matches
 * the response by request code, parses it into homeData, and buildItems turns it into tagged
 * Multipleitem rows handed to HomeAdapter. buildItems also stores the row count in itemCount,
 * which the inner divider class reads to space rows.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.http.NetError;
import app.http.NetResponse;
import app.http.NetworkClient;
import app.http.RequestFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.adapter.HomeAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.ClassNotificationBean;
import com.callerix.cloudclassroom_gxygwypx.bean.ClazzBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JHomeBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JMessageBean;
import com.callerix.cloudclassroom_gxygwypx.bean.Multipleitem;
import com.callerix.cloudclassroom_gxygwypx.bean.NewsInfoBean;
import com.callerix.cloudclassroom_gxygwypx.ui.MessageListActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.ScannerActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import app.ui.NotificationDialog;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;

import app.util.AppConfig;
import app.util.ClientTypes;
import app.util.GsonHolder;
import app.util.Logger;
import app.util.StringUtil;

import event.ApiEvent;
import event.EventBusHelper;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_wl_logo)
    public ImageView iv_wl_logo;
    @BindView(R.id.root_title)
    public RelativeLayout rootTitle;
    @BindView(R.id.tv_num)
    public TextView tvNum;
    public ColorDividerDecoration dividerDecoration;
    public JHomeBean homeData;
    public HomeAdapter adapter;
    /**
     * Replaced by a new list on each buildItems call; null until the first successful home
     * response.
     */
    public List<Multipleitem> items;
    /**
     * Row count from the last buildItems, footer included; ColorDividerDecoration compares row
     * positions against it.
     */
    public int itemCount;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public void initViewData() {
        dividerDecoration = new ColorDividerDecoration(activity);
        // The adapter must exist before any response arrives, because the 4097 success branch
        // calls adapter.setNewData, so the list is set up before onRetry sends the request.
        setupRecyclerView();
        onRetry();
        //define left image
        ivBack.setImageResource(R.mipmap.iv_scan);
        //define right image
        ivRight.setImageResource(R.mipmap.iv_message);
        //set toolbar title
        tvTitleBar.setText(R.string.app_name);
        ivRight.setVisibility(View.VISIBLE);

        // Only the "ccr_wl" and "ccr_wl_pad" channels swap the title text for the logo image and
        // recolour the title bar.
        if (AppConfig.getChannelName().equals("ccr_wl") || AppConfig.getChannelName().equals("ccr_wl_pad")) {
            tvTitleBar.setVisibility(View.GONE);
            iv_wl_logo.setVisibility(View.VISIBLE);
            rootTitle.setBackgroundColor(MyApplication.getColorCompat(R.color.color_wl_bg));
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_right})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        // The left toolbar button starts the scanner and the right one opens the message list;
        // both reach this method through the binding's click listeners.
        switch (view.getId()) {
            case R.id.iv_back:
                ScannerActivity.startScanner(activity, activity.getString(R.string.scanner_login), 0);
                break;
            case R.id.iv_right:
                intent.setClass(activity, MessageListActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onNetError(NetError error) {
        super.onNetError(error);
        // 4097 is the home request from onRetry, and its failure shows the hint view with the
        // error code; 4113 is the notice count, and its failure hides the badge. A failed 4114
        // study-notice request gets only the base handling.
        switch (error.requestCode) {
            case 4097:
                showHint(error.errorCode);
                break;
            case 4113:
                tvNum.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        switch (response.requestCode) {
            case 4097:
                // Clears any earlier error hint before the list is rebuilt from the new body.
                hideHintView();
                homeData = GsonHolder.getGson().fromJson(response.body, JHomeBean.class);
                buildItems();
                break;
            case 4113:
                JMessageBean jMessageBean = GsonHolder.getGson().fromJson(response.body, JMessageBean.class);
                // Gson returns null for an empty body, which leaves the badge hidden as onStart
                // left it.
                if (jMessageBean == null) {
                    return;
                }
                JMessageBean.DataBean data = jMessageBean.data;
                if (data != null) {
                    // The badge shows only for a positive count; zero hides it.
                    tvNum.setVisibility(data.notice_num > 0 ? View.VISIBLE : View.GONE);
                }
                break;
            case 4114:
                ClassNotificationBean bean = GsonHolder.getGson().fromJson(response.body, ClassNotificationBean.class);
                // Starts the dialog chain at index 0 only when at least one notice came back.
                if (bean.study_notice != null && bean.study_notice.size() > 0) {
                    showNotificationDialog(bean.study_notice, 0);
                }
                break;

        }
    }

    /**
     * Turns homeData into the row list. The first row is always recommend_big with tag 0, even
     * when that field is null, and a footer row with tag -1 ends the list. Between them, the
     * channel decides which sections appear and in what order. A section is added only when its
     * inner list is non-empty. Recommended courses add one row per entry, categories and exclusive
     * courses one row per entry that has courses, and every other section one row.
     */
    public void buildItems() {
        JHomeBean.RecommendTsTopicsBean recommend_ts_topics = homeData.recommend_ts_topics;
        JHomeBean.RecommendLecturerBean recommend_lecturer = homeData.recommend_lecturer;
        JHomeBean.ClassListBean classListBean = homeData.class_list;
        JHomeBean.TrainingBase trainingBase = homeData.trainingBase;
        JHomeBean.TrainingStyle trainingStyle = homeData.trainingStyle;
        JHomeBean.SourceLink sourceLink = homeData.sourceLink;
        JHomeBean.WeekCourseBean week_course = homeData.week_course;
        List<JHomeBean.ExclusiveCourse> exclusive_course = homeData.exclusive_course;
        List<JHomeBean.RecommendCourseListBean> recommend_course_list = homeData.recommend_course_list;//今日推荐
        List<JHomeBean.RecommendCategoryBean> recommend_category = homeData.recommend_category;
        List<JHomeBean.RecommendSubjectBean> recommend_subject = homeData.recommend_subject;
        JHomeBean.OpenCourseBean open_course = homeData.open_course;
        items = new ArrayList<>();
        Multipleitem multipleRecommend_big = new Multipleitem(0, homeData.recommend_big);
        items.add(multipleRecommend_big);

        // This channel is checked first, so a "ccr_xczx" build uses this layout even if
        // isAlternateClient would also be true.
        if (AppConfig.getChannelName().equals("ccr_xczx")) {
            // Here trainingBase leads, then recommended courses, categories, classes,
            // trainingStyle, lecturers and sourceLink; only this layout shows the training and
            // source-link sections.
            if (trainingBase != null && trainingBase.info != null && trainingBase.info.size() > 0) {
                items.add(new Multipleitem(9, trainingBase));
            }
            // 今日推荐
            if (recommend_course_list != null && recommend_course_list.size() > 0) {
                for (JHomeBean.RecommendCourseListBean bean : recommend_course_list) {
                    Multipleitem multipleRecommendCourseListBean = new Multipleitem(2, bean);
                    items.add(multipleRecommendCourseListBean);
                }
            }
            // 课程分类
            if (recommend_category != null && recommend_category.size() > 0) {
                for (JHomeBean.RecommendCategoryBean bean : recommend_category) {
                    if (bean != null && bean.course.size() > 0) {
                        Multipleitem multipleRecommendCategoryBean = new Multipleitem(3, bean);
                        items.add(multipleRecommendCategoryBean);
                    }
                }
            }
            //我的班级
            if (classListBean != null) {
                List<ClazzBean> classX = classListBean.classX;
                if (classX != null && classX.size() > 0) {
                    Multipleitem multipleClassList = new Multipleitem(1, classListBean);
                    items.add(multipleClassList);
                }
            }
            //trainingStyle
            if (trainingStyle != null) {
                List<NewsInfoBean> info = trainingStyle.info;
                if (info != null && info.size() > 0) {
                    items.add(new Multipleitem(10, trainingStyle));
                }
            }
            // 推荐讲师
            if (recommend_lecturer != null) {
                List<JHomeBean.RecommendLecturerBean.LecturerCategoryBean> lecturer_category = recommend_lecturer.lecturer_category;
                if (lecturer_category != null && lecturer_category.size() > 0) {
                    Multipleitem multipleRecommendLecturer = new Multipleitem(6, recommend_lecturer);
                    items.add(multipleRecommendLecturer);
                }
            }

            //Source Links
            if (sourceLink != null) {
                List<NewsInfoBean> info = sourceLink.info;
                if (info != null && info.size() > 0) {
                    items.add(new Multipleitem(11, sourceLink));
                }
            }
        } else if (ClientTypes.isAlternateClient()) {
            // 推荐课程
            if (recommend_course_list != null && recommend_course_list.size() > 0) {
                // Alternate-client layout: recommended courses lead, then classes,
                // recommend_subject, open_course, categories, recommend_ts_topics and lecturers.
                for (JHomeBean.RecommendCourseListBean bean : recommend_course_list) {
                    Multipleitem multipleRecommendCourseListBean = new Multipleitem(2, bean);
                    items.add(multipleRecommendCourseListBean);
                }
            }
            // 我的班级
            if (classListBean != null) {
                List<ClazzBean> classX = classListBean.classX;
                if (classX != null && classX.size() > 0) {
                    Multipleitem multipleClassList = new Multipleitem(1, classListBean);
                    items.add(multipleClassList);
                }
            }
            //推荐讲工作室
            if (recommend_subject != null && recommend_subject.size() > 0) {
                Multipleitem multipleRecommendSubject = new Multipleitem(4, recommend_subject);
                items.add(multipleRecommendSubject);
            }
            //公开课
            if (open_course != null) {
                List<JHomeBean.CourseBean> course = open_course.course;
                if (course != null && course.size() > 0) {
                    Multipleitem multipleOpenCourse = new Multipleitem(13, open_course);
                    items.add(multipleOpenCourse);
                }
            }
            // 课程分类
            if (recommend_category != null && recommend_category.size() > 0) {
                for (JHomeBean.RecommendCategoryBean bean : recommend_category) {
                    if (bean != null && bean.course.size() > 0) {
                        Multipleitem multipleRecommendCategoryBean = new Multipleitem(3, bean);
                        items.add(multipleRecommendCategoryBean);
                    }
                }
            }
            //推荐专题
            if (recommend_ts_topics != null) {
                List<JHomeBean.SubjectBean> subject = recommend_ts_topics.subject;
                if (subject != null && subject.size() > 0) {
                    Multipleitem multipleRecommendTsTopics = new Multipleitem(5, recommend_ts_topics);
                    items.add(multipleRecommendTsTopics);
                }
            }
            // 推荐讲师
            if (recommend_lecturer != null) {
                List<JHomeBean.RecommendLecturerBean.LecturerCategoryBean> lecturer_category = recommend_lecturer.lecturer_category;
                if (lecturer_category != null && lecturer_category.size() > 0) {
                    Multipleitem multipleRecommendLecturer = new Multipleitem(6, recommend_lecturer);
                    items.add(multipleRecommendLecturer);
                }
            }
        } else {
            // 每周一课
            if (week_course != null) {
                // Layout for every other client: week_course, exclusive courses, classes,
                // recommended courses, categories, recommend_subject, recommend_ts_topics and
                // lecturers, in that order.
                List<JHomeBean.SubjectBean> subject = week_course.subject;
                if (subject != null && subject.size() > 0) {
                    Multipleitem multipleWeekCourse = new Multipleitem(12, week_course);
                    items.add(multipleWeekCourse);
                }
            }
            // 专属课程
            if (exclusive_course != null && exclusive_course.size() > 0) {
                for (JHomeBean.ExclusiveCourse exclusive : exclusive_course) {
                    if (exclusive != null && exclusive.course.size() > 0) {
                        Multipleitem multipleExclusiveCourse = new Multipleitem(14, exclusive);
                        items.add(multipleExclusiveCourse);
                    }
                }
            }
            // 我的班级
            if (classListBean != null) {
                List<ClazzBean> classX = classListBean.classX;
                if (classX != null && classX.size() > 0) {
                    Multipleitem multipleClassList = new Multipleitem(1, classListBean);
                    items.add(multipleClassList);
                }
            }
            // 推荐课程
            if (recommend_course_list != null && recommend_course_list.size() > 0) {
                for (JHomeBean.RecommendCourseListBean bean : recommend_course_list) {
                    Multipleitem multipleRecommendCourseListBean = new Multipleitem(2, bean);
                    items.add(multipleRecommendCourseListBean);
                }
            }
            // 课程分类
            if (recommend_category != null && recommend_category.size() > 0) {
                for (JHomeBean.RecommendCategoryBean bean : recommend_category) {
                    if (bean != null && bean.course.size() > 0) {
                        Multipleitem multipleRecommendCategoryBean = new Multipleitem(3, bean);
                        items.add(multipleRecommendCategoryBean);
                    }
                }
            }
            //推荐讲工作室
            if (recommend_subject != null && recommend_subject.size() > 0) {
                Multipleitem multipleRecommendSubject = new Multipleitem(4, recommend_subject);
                items.add(multipleRecommendSubject);
            }
            //推荐专题
            if (recommend_ts_topics != null) {
                List<JHomeBean.SubjectBean> subject = recommend_ts_topics.subject;
                if (subject != null && subject.size() > 0) {
                    Multipleitem multipleRecommendTsTopics = new Multipleitem(5, recommend_ts_topics);
                    items.add(multipleRecommendTsTopics);
                }
            }
            // 推荐讲师
            if (recommend_lecturer != null) {
                List<JHomeBean.RecommendLecturerBean.LecturerCategoryBean> lecturer_category = recommend_lecturer.lecturer_category;
                if (lecturer_category != null && lecturer_category.size() > 0) {
                    Multipleitem multipleRecommendLecturer = new Multipleitem(6, recommend_lecturer);
                    items.add(multipleRecommendLecturer);
                }
            }

        }
        // Example for the last layout: week_course with two subjects, a non-empty class list and
        // three recommended courses give recommend_big, week_course, the class row, three course
        // rows and this footer, so 7 rows.
        if (homeData != null) {
            //add loading view foot
            items.add(new Multipleitem(-1, null));
        }
        adapter.setNewData(items);
        // Stored just after the list is handed over, so the divider sees the new count.
        itemCount = items.size();
    }


    public void setupRecyclerView() {
        // Only pull-to-refresh is used; load-more is switched off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //延迟500毫秒
                refreshlayout.finishRefresh(500);
                // The spinner closes on that timer rather than when the response arrives, so it
                // may close before the list updates; this line re-sends the home request.
                onRetry();
            }
        });

        // Tells RecyclerView that adapter changes don't alter its own size, so it can skip
        // re-measuring itself on updates.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A divider is added when the list has none; when one already sits at index 0 nothing is
        // added, so repeated setup does not stack dividers.
        if (recyclerView.getItemDecorationCount() > 0) {
            if (recyclerView.getItemDecorationAt(0) == null) {
                recyclerView.addItemDecoration(new ColorDividerDecoration(activity));
            }
        } else {
            recyclerView.addItemDecoration(new ColorDividerDecoration(activity));
        }

        // On the first call items and homeData are still null; rows arrive later through
        // setNewData in buildItems.
        adapter = new HomeAdapter(getActivity(), items, homeData);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // ll_more posts ApiEvent(2) on the shared EventBus for its subscribers; ll_refresh
                // re-sends the home request.
                switch (view.getId()) {
                    case R.id.ll_more:
                        Logger.logError("点击事件");
                        EventBusHelper.eventBus.post(new ApiEvent(2));
                        break;
                    case R.id.ll_refresh:
                        // 异常重试
                        onRetry();
                        break;
                }
            }
        });
    }

    /**
     * An inner class so it can read the fragment's itemCount; for each position it picks a top
     * line in colorBg that is either 10 wide or 0 wide.
     */
    public class ColorDividerDecoration extends Y_DividerItemDecoration {

        public ColorDividerDecoration(Context context) {
            super(context);
        }

        @Override
        public Y_Divider getDivider(int i) {
            // Example: with 7 rows, positions 0 and 1 get width 0 and positions 2 to 6 get width
            // 10. itemCount is one past the last position, so the upper bound excludes no real
            // row. Before the first buildItems, itemCount is 0 and every row gets width 0.
            if ((i >= 2) && (i <= itemCount)) {
                return new Y_DividerBuilder()
                        .setTopSideLine(true, MyApplication.getColorCompat(R.color.colorBg),
                                10, 0, 0)
                        .create();
            } else {
                return new Y_DividerBuilder()
                        .setTopSideLine(true, MyApplication.getColorCompat(R.color.colorBg),
                                0, 0, 0)
                        .create();
            }
        }
    }

    @Override
    public void onRetry() {
        // Request code 4097 routes the answer to the home branches of onNetSuccess and onNetError;
        // initViewData, pull-to-refresh and the row retry button all call this.
        NetworkClient.getInstance().postWithSignature(4097, RequestFactory.userExtraRequest(interfacesBean.recommend, "Recommend.json"), this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The badge is hidden on every start and shown again only when a 4113 response reports a
        // positive count.
        tvNum.setVisibility(View.GONE);
        Logger.logError("ChannelName=" + AppConfig.getChannelName());
        // Only the "ccr_jlyjgl" channel asks for the notice count, so on other channels the badge
        // stays hidden.
        if (AppConfig.getChannelName().equals("ccr_jlyjgl")) {
            loadNoticeCount();
        }

        // Runs on every onStart, so the notice dialogs can appear again each time the fragment
        // starts.
        loadStudyNotices();
    }

    public void loadStudyNotices() {
        // The answer arrives under code 4114, which starts the notice dialog chain.
        NetworkClient.getInstance().postWithSignature(4114, RequestFactory.userDefaultRequest(interfacesBean.study_notice), this);
    }

    /**
     * Loads the unread notice count.
     */
    public void loadNoticeCount() {
        // The answer comes back as 4113: onNetSuccess shows tvNum for a positive notice_num, and
        // onNetError hides it.
        NetworkClient.getInstance().requestSigned(HttpMethod.POST, 4113, RequestFactory.userPlainRequest(interfacesBean.notice_num), this);
    }

    /**
     * Shows one dialog at a time. Confirming or deleting the current dialog opens the next index,
     * and the chain ends once index reaches the list size. Example: with three notices, dialogs 0,
     * 1 and 2 appear in turn and the call with index 3 does nothing; an empty list shows no
     * dialog.
     */
    public final void showNotificationDialog(List<ClassNotificationBean.StudyNoticeBean> study_notice, int index) {
        if (index < study_notice.size()) {
            // The message fills the tv_class_notification_dialog_content string with the notice's
            // class_name, date and day.
            NotificationDialog dialog = new NotificationDialog(activity, StringUtil.formatRemainingTime(R.string.tv_class_notification_dialog_content, study_notice.get(index).class_name, study_notice.get(index).date, study_notice.get(index).day));
            dialog.setConfirmListener(() -> {
                showNotificationDialog(study_notice, index + 1);
            });
            dialog.setDeleteListener(() -> {
                showNotificationDialog(study_notice, index + 1);
            });
            dialog.show();
        }
    }
}
