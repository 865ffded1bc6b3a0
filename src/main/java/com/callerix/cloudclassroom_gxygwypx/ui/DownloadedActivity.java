/*
 * Shows the downloaded items of one course in manifest order and lets the user delete a selection
 * of them. loadItems reads the downloaded records from CourseDataStore, matches them by sco_id
 * against the course manifest, and rebuilds displayList and the adapter. It runs on every onStart,
 * after a delete, and when a DownloadEvent reports status 5. The right title button toggles
 * editMode, showing the select-all and delete bar, whose actions read and clear the adapter's
 * selectedItems set.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.adapter.DownloadFinishAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormBean;
import com.callerix.cloudclassroom_gxygwypx.download.DownloadInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.course.data.CourseDataStore;
import app.ui.MessageDialog;

import app.util.GsonHolder;

import event.DownloadEvent;
import event.DownloadStatusEvent;
import event.EventBusHelper;

public class DownloadedActivity extends BaseActivity {


    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.ll_title)
    public LinearLayout llTitle;
    @BindView(R.id.v_split)
    public View vSplit;
    @BindView(R.id.root_title)
    public RelativeLayout rootTitle;
    @BindView(R.id.tv_A)
    public TextView tvA;
    @BindView(R.id.tv_B)
    public TextView tvB;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.layout_A)
    public LinearLayout layoutA;
    @BindView(R.id.fl_view)
    public FrameLayout flView;

    /**
     * Toggled by the right title button; outside edit mode the action bar is hidden and
     * updateSelectAllText reports false.
     */
    public boolean editMode = false;//处于编辑状态

    /**
     * Replaced, not cleared, on each loadItems by the store's records for this course.
     */
    public List<ScormBean> downloadedList = new ArrayList<>();//已下载的数据
    /**
     * Rows shown by the adapter: grouping headers each followed by their downloaded children, plus
     * downloaded top-level items.
     */
    public List<ScormBean> displayList = new ArrayList<>();
    public DownloadFinishAdapter adapter;


    public CourseBean courseBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_downloaded;
    }

    @Override
    public void initViewData() {
        EventBusHelper.register(this);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(getString(R.string.btn_managent));
        tvTitleBar.setText("\u5df2\u4e0b\u8f7d");
        // Read from the "courseBean" extra, whose key casing differs from the "coursebean" key
        // DownloadSelectActivity reads; it must be present.
        courseBean = (CourseBean) getIntent().getSerializableExtra("courseBean");
        tvName.setText(courseBean.course_name);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter may still be null at this point, which refreshViews checks for.
        refreshViews();
    }


    /**
     * Deletes the files of every selected item, empties the selection, then reloads, which builds
     * a new adapter from the store.
     */
    public void deleteSelected() {
        DownloadManageActivity.deleteScormFiles(adapter.selectedItems);
        adapter.selectedItems.clear();
        loadItems();
    }

    public boolean updateSelectAllText() {
        if (editMode) {
            // Select-all holds when the list is non-empty and every row is selected; with 0 rows
            // it is false, so the label stays at select all.
            boolean isSelectAll = adapter.getItemCount() != 0 && adapter.selectedItems.size() == adapter.getItemCount();
            if (isSelectAll) {
                tvA.setText(R.string.cancel_select_all);
            } else {
                tvA.setText(R.string.select_all);
            }
            return isSelectAll;
        } else {
            return false;
        }
    }


    public void loadItems() {
        downloadedList = CourseDataStore.findScormBeansOfCourse(courseBean);
        // Sorted ascending by sn: for sn 5 and 2, 5 - 2 = 3 is positive, so the item with sn 2
        // comes first.
        Collections.sort(downloadedList, new Comparator<ScormBean>() {
            @Override
            public int compare(ScormBean o1, ScormBean o2) {
                return o1.sn - o2.sn;
            }
        });

        for (ScormBean bean : downloadedList) {
            bean.children = new ArrayList<>();
        }

        String manifest = courseBean.manifest;
        List<ScormBean> scormList = GsonHolder.getGson().fromJson(manifest, new TypeToken<List<ScormBean>>() {
        }.getType());
        displayList.clear();
        // Example: a manifest [G(is_child 1, children c1, c2), S] with downloaded records for c2
        // and S yields [G, c2, S]. With only S downloaded G is dropped, since a group appears only
        // when at least one child is downloaded.
        for (ScormBean bean : scormList) {

            if (bean.is_child == 1) {
                List<ScormBean> childList = new ArrayList<>();

                for (ScormBean scormBeans : bean.children) {
                    // Rows are the manifest beans, not the stored records; a manifest entry
                    // matching two stored records with the same sco_id is added twice.
                    for (ScormBean scormBean : downloadedList) {
                        if (scormBean.sco_id.equals(scormBeans.sco_id)) {
                            childList.add(scormBeans);
                        }
                    }

                }
                if (childList.size() > 0) {
                    displayList.add(bean);
                    displayList.addAll(childList);
                }

            } else {
                for (ScormBean scormBean : downloadedList) {
                    if (scormBean.sco_id.equals(bean.sco_id)) {
                        displayList.add(bean);

                    }
                }

            }
        }

        // A new adapter is built over displayList on every load.
        adapter = new DownloadFinishAdapter(displayList, this);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Applies editMode to the bar and title labels; entering edit mode resets the select-all
     * label.
     */
    public void refreshViews() {
        if (editMode) {
            flView.setVisibility(View.VISIBLE);
            tvRight.setText(R.string.btn_complete);
            tvA.setText(R.string.select_all);
            tvB.setText(R.string.tv_delete);
        } else {
            flView.setVisibility(View.GONE);
            tvRight.setText(R.string.btn_managent);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        loadItems();
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.tv_A, R.id.tv_B, R.id.ll_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_title:
                CourseDetailActivity.start(this, courseBean);
                break;
            case R.id.tv_right:
                // Entering or leaving edit mode always starts from an empty selection.
                adapter.selectedItems.clear();
                editMode = !editMode;
                refreshViews();
                break;
            case R.id.tv_A:

                // A full selection is cleared; anything less becomes all of the adapter's data.
                // The second call then updates the label to match.
                if (updateSelectAllText()) {
                    adapter.selectedItems.clear();
                } else {
                    adapter.selectedItems.addAll(adapter.getData());
                }
                updateSelectAllText();
                adapter.notifyDataSetChanged();


                break;
            case R.id.tv_B:

                // Nothing is deleted until the user confirms; with setCancelable(false) the dialog
                // closes only through its buttons.
                Dialog d = new MessageDialog.MessageDialogBuilder(this)
                        .setTitle(R.string.tv_tip)
                        .setMessage(R.string.hint_delete_select_download)
                        .setPositiveButton(R.string.btn_confirm, (dialog, which) -> {
                            // After deletion the screen leaves edit mode and posts
                            // DownloadStatusEvent, so subscribers such as DownloadSelectActivity
                            // refresh their badge and list.
                            deleteSelected();
                            editMode = false;
                            refreshViews();
                            EventBusHelper.eventBus.post(new DownloadStatusEvent());
                            dialog.dismiss();
                        })
                        .setNegativeButton(R.string.btn_cancel, (dialog, which) -> {
                            dialog.dismiss();
                        })
                        .create();
                d.setCancelable(false);
                d.show();
                break;
        }
    }

    /**
     * Reloads the list only for events whose DownloadInfo status is 5 and ignores all others; the
     * cast requires event.info to be a DownloadInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void showDownloadChange(DownloadEvent event) {

        if (event != null) {
            DownloadInfo info = (DownloadInfo) event.info;
            if (info.status == 5) {
                loadItems();
            }
        }
    }
}
