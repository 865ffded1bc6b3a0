/*
 * Lists a course's catalog on the audio screen. The manifest JSON is parsed into ScormBean entries
 * and flattened into items, each parent followed by its children. course comes from the
 * constructor, the fragment arguments or a sticky CourseDetailEvent, and each one triggers or
 * precedes a loadCatalog refill. The adapter is built only by setupRecyclerView, which runs when a
 * ClickItemChangeEvent arrives. Tapping an eligible row posts such an event, so a click loops back
 * here to rebuild the list with the new highlight.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.adapter.SelectDownloadAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormBean;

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

@SuppressLint("ValidFragment")
public class CourseCatalogAudioFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.iv_download)
    public ImageView ivDownload;//下载按钮
    @BindView(R.id.rl_view)
    public RelativeLayout rlView;

    /**
     * Recreated on each setupRecyclerView call; it stays null until the first
     * ClickItemChangeEvent, which is why onEvsDownloadStatus checks it.
     */
    public SelectDownloadAdapter adapter;
    public List<ScormBean> items = new ArrayList<>();
    public CourseBean course;
    /**
     * -1 until the constructor, the arguments or a ClickItemChangeEvent supply an index into
     * items.
     */
    public int position = -1;

    public CourseCatalogAudioFragment() {
    }

    public CourseCatalogAudioFragment(CourseBean course, int position) {
        this.course = course;
        this.position = position;
    }

    @Override
    public void initViewData() {
        // Registering may deliver stored sticky ClickItemChangeEvent and CourseDetailEvent posts
        // at once, before loadCatalog below runs.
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
            // Arguments, when present, replace the constructor's values; getInt yields 0 if no
            // position was stored.
            course = (CourseBean) arguments.getSerializable("bean");
            position = arguments.getInt("position");
        }
    }

    /**
     * Priority 1 runs it before subscribers with default priority. Each event moves the highlight
     * to the item.
     */
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.POSTING)
    public void onEvsClickItemChange(ClickItemChangeEvent event) {
        position = event.position;
        setupRecyclerView();
    }

    @Subscribe(sticky = true)
    public void onEvsCourseDetailData(CourseDetailEvent event) {
        // A new course refills items but does not rebuild the adapter.
        this.course = event.course;
        loadCatalog();
    }

    /**
     * 刷新ui
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvsDownloadStatus(DownloadStatusEvent event) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    public void setupRecyclerView() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // A new adapter is made each time so it takes the current position and course; 3 is passed
        // where CourseCatalogFragment passes 0.
        adapter = new SelectDownloadAdapter(R.layout.item_child_group, items, 3, position,course);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This position is the tapped row and shadows the field. Only rows with is_child 0
                // react, and only when course.user_course_id is not 0; otherwise a prompt toast is
                // shown.
                if (((ScormBean) adapter.getItem(position)).is_child == 0) {
                    if (course.user_course_id != 0) {
                        // Posted sticky, so every ClickItemChangeEvent subscriber, this fragment
                        // included, gets the index now, and later registrants get it when they
                        // register.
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
        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        // Margins are in pixels: 50 on the left, 65 on the right.
        layoutParams.setMargins(50,0,65,0);
        recyclerView.setLayoutParams(layoutParams);
        ivDownload.setVisibility(View.GONE);
        rlView.setBackgroundColor(Color.TRANSPARENT);
        String manifest = course.manifest;
        Gson gson = GsonHolder.getGson();
        Type type = new TypeToken<List<ScormBean>>() {
        }.getType();
        List<ScormBean> s = gson.fromJson(manifest, type);
        // items is cleared and refilled in place, not replaced.
        items.clear();
        // Flattens one level: [A with is_child 1 and children a1, a2, then B] becomes A, a1, a2,
        // B. Children of children are not expanded.
        for (ScormBean bean : s) {
            items.add(bean);
            if (bean.is_child == 1) {
                for (ScormBean child : bean.children) {
                    items.add(child);
                }
            }
        }
    }
}
