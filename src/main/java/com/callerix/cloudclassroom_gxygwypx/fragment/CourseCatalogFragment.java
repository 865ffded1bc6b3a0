/*
 * Shows a course's catalog with a download button. The manifest JSON is flattened so each parent
 * ScormBean is followed by its children. loadCatalog refills items and rebuilds the adapter, and
 * sticky ClickItemChangeEvent and CourseDetailEvent posts rebuild it again with the new highlight
 * or course. Tapping an eligible row posts a ClickItemChangeEvent that this fragment also
 * receives. The download button pauses the host's player before opening the download selection
 * screen for the course.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.adapter.SelectDownloadAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormBean;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseDetailActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.DownloadSelectActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.GsonHolder;
import app.util.ToastUtil;

import event.ClickItemChangeEvent;
import event.CourseDetailEvent;
import event.DownloadStatusEvent;
import event.EventBusHelper;

/**
 * 课程目录
 */
@SuppressLint("ValidFragment")
public class CourseCatalogFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.iv_download)
    public ImageView ivDownload;//下载按钮

    public SelectDownloadAdapter adapter;
    public List<ScormBean> items = new ArrayList<>();
    public CourseBean course;
    /**
     * -1 marks no highlighted row until the constructor, the arguments or a ClickItemChangeEvent
     * set one.
     */
    public int position = -1;

    public CourseCatalogFragment() {
    }

    public CourseCatalogFragment(CourseBean course, int position) {
        this.course = course;
        this.position = position;
    }

    @Override
    public void initViewData() {
        // Registering may deliver stored sticky events at once; a ClickItemChangeEvent then builds
        // an adapter from items as they stand, before loadCatalog refills them.
        EventBusHelper.register(this);
        loadCatalog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_catalog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Arguments, when present, replace the constructor's values; a missing position key
            // yields 0.
            course = (CourseBean) arguments.getSerializable("bean");
            position = arguments.getInt("position");
        }
    }

    /**
     * Priority 1 runs it before default subscribers. Each event moves the highlight to the item.
     */
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.POSTING)
    public void onEvsClickItemChange(ClickItemChangeEvent event) {
        position = event.position;
        setupRecyclerView();
    }

    @Subscribe(sticky = true)
    public void onEvsCourseDetailData(CourseDetailEvent event) {
        this.course = event.course;
        loadCatalog();
    }

    /**
     * 刷新ui
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvsDownloadStatus(DownloadStatusEvent event) {
        // Only redraws existing rows so download state shows; items and the adapter are left as
        // they are.
        adapter.notifyDataSetChanged();
    }

    /**
     * The host must be a CourseDetailActivity, since both calls cast getActivity() to it; playback
     * is paused and its icon reset before the download screen opens.
     */
    @OnClick(R.id.iv_download)
    public void onViewClicked() {
        ((CourseDetailActivity) getActivity()).pausePlayerIfPlaying();
        ((CourseDetailActivity) getActivity()).updatePlayIcon(false);
        Intent intent = new Intent(activity, DownloadSelectActivity.class);
        intent.putExtra("coursebean", course);
        activity.startActivity(intent);

    }

    public void setupRecyclerView() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Passes 0 as the third argument, where the audio catalog passes 3, along with the current
        // highlight position and course.
        adapter = new SelectDownloadAdapter(R.layout.item_child_group, items, 0, position,course);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This position is the tapped row and shadows the field. Only rows with is_child 0
                // react, and only when course.user_course_id is not 0; otherwise a prompt toast is
                // shown.
                if (((ScormBean) adapter.getItem(position)).is_child == 0) {
                    if (course.user_course_id != 0) {
                        // The sticky post comes back to onEvsClickItemChange here, which rebuilds
                        // the adapter with this row highlighted.
                        EventBusHelper.eventBus.postSticky(new ClickItemChangeEvent(position,true));
                    } else {
                        ToastUtil.show(getString(R.string.prompt_course_please_choose));
                    }
                }
            }
        });
    }

    /**
     * 加载目录
     */
    public void loadCatalog() {
        // The button shows under the same user_course_id check that row clicks use.
        if (course.user_course_id != 0) {
            ivDownload.setVisibility(View.VISIBLE);
        } else {
            ivDownload.setVisibility(View.GONE);
        }
        String manifest = course.manifest;
        Gson gson = GsonHolder.getGson();
        Type type = new TypeToken<List<ScormBean>>() {
        }.getType();
        List<ScormBean> s = gson.fromJson(manifest, type);
        items.clear();
        // Flattens one level: [A with is_child 1 and children a1, a2, then B] becomes A, a1, a2,
        // B. Deeper children are not expanded.
        for (ScormBean bean : s) {
            items.add(bean);
            if (bean.is_child == 1) {
                for (ScormBean child : bean.children) {
                    items.add(child);
                }
            }
        }
        // Rebuilding here shows a new course at once and keeps the current highlight position.
        setupRecyclerView();
    }
}
