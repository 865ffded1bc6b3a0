/*
 * Builds the portal home screen as one vertical list of sections fetched from a single signed
 * request. initViewData wires the banner, pull-to-refresh and list, then sends the request through
 * onRetry. onNetSuccess parses the reply into homeBean, and buildItems turns it into typed
 * Multipleitem rows for HomeAdapter. buildItems stores the row count in itemCount after each
 * rebuild, and SectionDecoration reads it to choose spacing. Pull-to-refresh, the refresh button
 * inside the list and a failed-load retry all reach the same onRetry request.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.http.NetError;
import app.http.NetResponse;
import app.http.NetworkClient;
import app.http.RequestFactory;

import app.util.AppConfig;
import app.util.GsonHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.adapter.HomeAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.JHomeBean;
import com.callerix.cloudclassroom_gxygwypx.bean.Multipleitem;
import com.callerix.cloudclassroom_gxygwypx.ui.AdvancedSearchActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.MessageListActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.ScannerActivity;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.superluo.textbannerlibrary.TextBannerView;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import com.superluo.textbannerlibrary.interfaces.ITextBannerItemClickListener;

import event.ApiEvent;
import event.EventBusHelper;

/**
 * @desc 门户主页:推荐,课程,专题...
 */
public class SmartPartyBuildingHomeFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_banner)
    public TextBannerView tvBanner;

    /**
     * Shared state: items and homeBean are replaced on each successful reply, and itemCount
     * mirrors items.size() for the divider logic.
     */
    public HomeAdapter adapter;
    public List<Multipleitem> items;
    public JHomeBean homeBean;
    public SectionDecoration decoration;
    public int itemCount;

    @Override
    public void initViewData() {
        decoration = new SectionDecoration(activity);
        // Views must be set up before the request, because the reply leads to buildItems, which
        // pushes rows into the adapter created in setupViews.
        setupViews();
        onRetry();
    }

    @Override
    public void onNetError(NetError error) {
        super.onNetError(error);
        // The error code picks which hint view is shown, and the rows already in the list are left
        // as they were.
        showHint(error.errorCode);
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        hideHintView();
        // Every reply is parsed as the home payload without checking the request code; onRetry is
        // the only sender shown here, and it always uses code 4097.
        homeBean = GsonHolder.getGson().fromJson(response.body, JHomeBean.class);
        buildItems();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_smart_party_building_main;
    }


    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onResume() {
        super.onResume();
        tvBanner.m();
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    /**
     * The search icon and the text banner both open the same search screen, while the scan icon
     * launches the scanner with a login prompt string and request code 0.
     */
    @OnClick({R.id.iv_message, R.id.iv_scan, R.id.iv_search, R.id.tv_banner})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_message:
                intent.setClass(activity, MessageListActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_search:
            case R.id.tv_banner:
                openSearch();
                break;
            case R.id.iv_scan:
                ScannerActivity.startScanner(activity, activity.getString(R.string.scanner_login), 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRetry() {
        // Request code 4097 and the file name "Recommend.json" go to the request factory together
        // with the configured recommend endpoint, and the reply comes back to onNetSuccess or
        // onNetError on this fragment.
        NetworkClient.getInstance().postWithSignature(4097, RequestFactory.userExtraRequest(interfacesBean.recommend, "Recommend.json"), this);
    }

    /**
     * Rebuilds the whole row list from homeBean rather than patching it. The first row (type 0)
     * always carries recommend_big. Each later section is added only when its data is present and
     * non-empty, so a section absent from the reply produces no row. A course list of 3 entries
     * adds 3 separate type-2 rows, and each category with courses adds its own type-3 row, while
     * the other sections add one row each.
     */
    public void buildItems() {

        JHomeBean.RecommendTsTopicsBean recommend_ts_topics = homeBean.recommend_ts_topics;
        JHomeBean.RecommendLecturerBean recommend_lecturer = homeBean.recommend_lecturer;
        JHomeBean.ClassListBean class_list = homeBean.class_list;
        JHomeBean.TrainingBase trainingBase = homeBean.trainingBase;
        JHomeBean.TrainingStyle trainingStyle = homeBean.trainingStyle;
        JHomeBean.SourceLink sourceLink = homeBean.sourceLink;

        List<JHomeBean.RecommendCourseListBean> recommend_course_list = homeBean.recommend_course_list;
        List<JHomeBean.RecommendCategoryBean> recommend_category = homeBean.recommend_category;
        List<JHomeBean.RecommendSubjectBean> recommend_subject = homeBean.recommend_subject;
        items = new ArrayList<>();
        items.add(new Multipleitem(0, homeBean.recommend_big));

        // The app code ccr_xczx gets its own sections in this order: training base, courses,
        // categories, class list, training style, lecturers, source links. Every other app code
        // shows class list, courses, categories, subjects, topics and lecturers instead.
        if (AppConfig.getAppCode().equals("ccr_xczx")) {
            if (trainingBase != null && trainingBase.info.size() > 0) {
                items.add(new Multipleitem(9, trainingBase));
            }
            if (recommend_course_list != null && recommend_course_list.size() > 0) {
                for (JHomeBean.RecommendCourseListBean course : recommend_course_list) {
                    items.add(new Multipleitem(2, course));
                }
            }
            if (recommend_category != null && recommend_category.size() > 0) {
                for (JHomeBean.RecommendCategoryBean category : recommend_category) {
                    // A category with an empty course list is skipped, so categories and type-3
                    // rows need not match one to one.
                    if (category != null && category.course.size() > 0)
                        items.add(new Multipleitem(3, category));
                }
            }
            if (class_list != null && class_list.classX.size() > 0) {
                items.add(new Multipleitem(1, class_list));
            }
            if (trainingStyle != null && trainingStyle.info.size() > 0) {
                items.add(new Multipleitem(10, trainingStyle));
            }
            if (recommend_lecturer != null && recommend_lecturer.lecturer_category.size() > 0) {
                items.add(new Multipleitem(6, recommend_lecturer));
            }
            if (sourceLink != null && sourceLink.info.size() > 0) {
                items.add(new Multipleitem(11, sourceLink));
            }
        } else {
            if (class_list != null && class_list.classX.size() > 0) {
                items.add(new Multipleitem(1, class_list));
            }
            if (recommend_course_list != null && recommend_course_list.size() > 0) {
                for (JHomeBean.RecommendCourseListBean course : recommend_course_list) {
                    items.add(new Multipleitem(2, course));
                }
            }
            if (recommend_category != null && recommend_category.size() > 0) {
                for (JHomeBean.RecommendCategoryBean category : recommend_category) {
                    if (category != null && category.course.size() > 0)
                        items.add(new Multipleitem(3, category));
                }
            }
            if (recommend_subject != null && recommend_subject.size() > 0) {
                items.add(new Multipleitem(4, recommend_subject));
            }
            if (recommend_ts_topics != null && recommend_ts_topics.subject.size() > 0) {
                items.add(new Multipleitem(5, recommend_ts_topics));
            }
            if (recommend_lecturer != null && recommend_lecturer.lecturer_category.size() > 0) {
                items.add(new Multipleitem(6, recommend_lecturer));
            }
        }

        if (homeBean != null) {
            // A trailing row of type -1 with no data closes the list.
            items.add(new Multipleitem(-1, null));
        }
        adapter.setNewData(items);
        // Example: recommend_big plus 2 courses plus the trailing row gives itemCount 4, which
        // SectionDecoration uses as its upper bound.
        itemCount = items.size();
    }

    public void setupViews() {
        List<String> list = new ArrayList<>();
        // The banner gets one empty entry and serves only as a tap target that opens search.
        list.add("");
        tvBanner.setDatas(list);
        tvBanner.setItemOnClickListener(new ITextBannerItemClickListener() {
            @Override
            public void onItemClick(String s, int i) {
                openSearch();
            }
        });
        // Only pull-down refresh is enabled, and the list is not paged.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            // The spinner is closed after 500 ms on its own, not when the reply arrives, so it can
            // finish before or after the list updates.
            refreshLayout.finishRefresh(500);
            onRetry();
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A SectionDecoration is added only when the list has no decoration or the first slot is
        // null, so calling this again on the same RecyclerView does not stack a second set of
        // dividers.
        int count = recyclerView.getItemDecorationCount();
        if (count > 0) {
            if (recyclerView.getItemDecorationAt(0) == null) {
                recyclerView.addItemDecoration(new SectionDecoration(activity));
            }
        } else {
            recyclerView.addItemDecoration(new SectionDecoration(activity));
        }

        // The adapter is created here, before any reply arrives, and buildItems later hands it
        // each rebuilt list through setNewData.
        adapter = new HomeAdapter(getActivity(), items, homeBean);

        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_more: //查看更多
                        // A "more" tap posts ApiEvent(2) on the shared event bus for a listener
                        // outside this fragment to handle; the row position is not used.
                        EventBusHelper.eventBus.post(new ApiEvent(2));
                        break;
                    case R.id.ll_refresh: //更新
                        // The refresh button inside a row re-sends the same home request as
                        // pull-to-refresh.
                        onRetry();
                        break;
                }

            }
        });
    }

    public void openSearch() {
        Intent intent = new Intent();
        intent.setClass(activity, AdvancedSearchActivity.class);
        startActivity(intent);
    }

    /**
     * Draws a colored top line above each row, which acts as the gap between home sections.
     */
    public class SectionDecoration extends Y_DividerItemDecoration {

        public SectionDecoration(Context context) {
            super(context);

        }

        @Override
        public Y_Divider getDivider(int position) {
            // Rows from position 2 up to itemCount get a 10-unit top line in colorBg, and rows 0
            // and 1 get a zero-width line. With itemCount 6, positions 2 to 6 are spaced and the
            // first two rows sit flush.
            if (position >= 2 && position <= itemCount) {
                return new Y_DividerBuilder()
                        .setTopSideLine(true, MyApplication.getColorCompat(R.color.colorBg), 10.0F, 0.0F, 0.0F)
                        .create();
            } else
                return new Y_DividerBuilder()
                        .setTopSideLine(true, MyApplication.getColorCompat(R.color.colorBg), 0.0F, 0.0F, 0.0F)
                        .create();

        }
    }
}
