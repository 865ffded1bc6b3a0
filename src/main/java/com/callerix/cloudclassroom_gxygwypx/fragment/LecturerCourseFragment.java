/*
 * Shows one lecturer's courses as a list that grows page by page from the network. initViewData
 * sets up the list and the load-more control, then requests the first page. Each successful
 * response is appended to the shared courses list, moves page forward and hands the list to the
 * adapter. An empty page turns load-more off. The loading flag is true from a request until its
 * success or error and blocks overlapping requests. The fragment passes itself as the network
 * callback.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.http.NetError;
import app.http.NetResponse;
import app.http.NetworkClient;
import app.http.RequestFactory;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.adapter.CourseListAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JsonCourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.LecturerBean;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import app.util.GsonHolder;
import app.util.ToastUtil;

/**
 * The lint check is silenced because the only constructor takes a LecturerBean.
 */
@SuppressLint("ValidFragment")
public class LecturerCourseFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    public CourseListAdapter adapter;
    /**
     * The same list is given to the adapter and collects every page received.
     */
    public List<CourseBean> courses = new ArrayList<>();
    /**
     * The next page to ask for, counting from 1; it only advances when a page returns courses.
     */
    public int page = 1;
    public LecturerBean lecturer;
    private boolean loading;

    public LecturerCourseFragment(LecturerBean lecturer) {
        this.lecturer = lecturer;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lecturer_course;
    }

    @Override
    public void initViewData() {
        initView();
        loadCourses();
    }

    @Override
    public void onNetError(NetError error) {
        super.onNetError(error);
        loading = false;
        ToastUtil.show(error.message);
        // The hint view only replaces the list when nothing was loaded; otherwise the toast alone
        // reports the error and loaded courses stay visible.
        if (courses.size() == 0) {
            showHint(error.errorCode);
        }
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        loading = false;
        hideHintView();
        JsonCourseBean jsonCourseBean = GsonHolder.getGson().fromJson(response.data, JsonCourseBean.class);
        courses.addAll(jsonCourseBean.course);

        // Example: page 1 returns 10 courses, so page becomes 2; a later empty page leaves page
        // unchanged and disables load-more so no further requests are made.
        if (jsonCourseBean.course.size() > 0) {
            page++;
        } else if (jsonCourseBean.course.size() == 0) {
            refreshLayout.setEnableLoadMore(false);
        }
        adapter.setNewData(courses);
    }

    public void initView() {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshHandle) {
                // finishLoadMore is called at once, not when the response arrives. While a request
                // is pending no further one is sent.
                if (!loading) {
                    loadCourses();
                }
                refreshHandle.finishLoadMore();
            }
        });
        // Pull-to-refresh is off, so new data only arrives through load-more or onRetry.
        refreshLayout.setEnableRefresh(false);
        int height = 5;
        Y_DividerItemDecoration decoration = new Y_DividerItemDecoration(activity) {
            @Override
            public Y_Divider getDivider(int position) {
                Y_DividerBuilder builder = new Y_DividerBuilder();
                // Each item gets a bottom line of height 5 in the background colour, which serves
                // as the gap between rows.
                builder.setBottomSideLine(true, MyApplication.getColorCompat(R.color.colorBg), height, 0, 0);
                return builder.create();
            }
        };
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(decoration);
        adapter = new CourseListAdapter(courses,-100);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRetry() {
        loadCourses();
    }

    /**
     * Marks the request as pending; the flag is cleared in onNetSuccess or onNetError.
     */
    public void loadCourses() {
        loading = true;
        // Only the first page passes a name built from the lecturer id, for example id 42 gives
        // "42_lecturer.json"; later pages pass an empty string.
        NetworkClient.getInstance().postWithSignature(4097,
                RequestFactory.searchLecturerRequest(interfacesBean.teacher_course, lecturer.id, page, page == 1 ? lecturer.id + "_lecturer.json" : ""), this);
    }

}
