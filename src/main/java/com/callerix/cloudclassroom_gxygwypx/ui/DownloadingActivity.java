/*
 * Shows the courses whose downloads are unfinished and lets the user start or pause them all, or
 * enter a manage mode to select and delete them. initViewData sets up the list and calls loadData,
 * which reads unfinished items from CourseDataStore, derives isComplete from their statuses,
 * refreshes the bottom bars through updateViews and hands the list to the adapter. onViewClicked
 * handles every click on the screen's buttons. isEditing picks which bottom bar is visible and
 * whether select-all and delete respond, while isComplete picks whether the shared button starts
 * or pauses. Selection lives in the adapter's selectedItems, so it is cleared whenever manage mode
 * toggles or items are deleted.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.adapter.DownloadingAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormBean;
import com.callerix.cloudclassroom_gxygwypx.download.DownloadTask;

import app.course.data.CourseDataStore;
import app.download.CourseDownloadTask;
import app.ui.MessageDialog;

import java.util.ArrayList;
import java.util.List;

import event.EventBusHelper;

public class DownloadingActivity extends BaseActivity {

    @BindView(R.id.root_title)
    public RelativeLayout rootTitle;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_A)
    public TextView tvA;
    @BindView(R.id.tv_B)
    public TextView tvB;
    @BindView(R.id.layout_A)
    public LinearLayout layoutA;
    @BindView(R.id.ll_pause_or_start)
    public LinearLayout llPauseOrstart;
    @BindView(R.id.tv_pause_or_start)
    public TextView tvPauseOrStart;
    @BindView(R.id.tv_size)
    public TextView tvSize;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.layout_B)
    public LinearLayout layoutB;
    @BindView(R.id.layout_C)
    public TextView layoutC;

    /**
     * Created in initViewData; updateViews checks it for null because it can run before the
     * adapter exists.
     */
    public DownloadingAdapter mAdapter;
    /**
     * True while in manage mode; select-all and delete clicks are ignored while it is false.
     */
    public boolean isEditing;//是否管理
    public List<ScormBean> mDatas = new ArrayList<>();
    /**
     * When true the shared button offers to start all downloads, when false to pause them; it
     * starts true, and loadData can only set it false.
     */
    public boolean isComplete = true;
    @Override
    public int getLayoutId() {
        return R.layout.activity_downloading;
    }

    @Override
    public void initViewData() {
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(R.string.btn_managent);
        tvTitleBar.setText(R.string.tv_new_download);

        mAdapter = new DownloadingAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        loadData();
    }

    @Override
    public void callDestroy() {
        super.callDestroy();
        // Runs after the base teardown so the adapter's view holders and the download tasks stop
        // receiving bus events once the screen is gone.
        EventBusHelper.unregisterClasses(DownloadingAdapter.DownloadingViewHolder.class, DownloadTask.class);
    }

    @OnClick({R.id.iv_back, R.id.tv_A, R.id.tv_B, R.id.tv_pause_or_start, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_A:
                if (isEditing) {
                    // The first call reports whether everything is already selected: with 3 of 3
                    // selected the selection is cleared, with 2 of 3 all are added. The second
                    // call relabels tvA from the new count.
                    if (updateSelectAll()) {
                        mAdapter.selectedItems.clear();
                    } else {
                        mAdapter.selectedItems.addAll(mAdapter.getData());
                    }
                    updateSelectAll();
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_B:
                if (isEditing) {
                    // The dialog cannot be dismissed by back or an outside touch, so the user must
                    // confirm or cancel; confirming deletes, leaves manage mode and restores the
                    // normal bar.
                    Dialog dialog = new MessageDialog.MessageDialogBuilder(this)
                            .setTitle(R.string.tv_tip)
                            .setMessage(R.string.hint_delete_select_download)
                            .setPositiveButton(R.string.btn_confirm, (dialog1, which) -> {
                                deleteSelected();
                                isEditing = false;
                                updateViews();
                                dialog1.dismiss();
                            })
                            .setNegativeButton(R.string.btn_cancel, (dialog12, which) -> dialog12.dismiss()).create();
                    dialog.setCancelable(false);
                    dialog.show();
                }
                break;
            case R.id.tv_pause_or_start://全部暂停或者全部开始
                // The flag is flipped and the label set right here instead of reloading, so the
                // button text follows the last action rather than the stored statuses.
                if (isComplete) {
                    startAllDownloads();
                    isComplete = false;
                    tvPauseOrStart.setText(R.string.tv_all_download_pause);
                } else {
                    // Pausing removes every task from the download binder; starting again builds
                    // new tasks in startAllDownloads.
                    MyApplication.getDownloadBinder().removeAllTasks();
                    isComplete = true;
                    tvPauseOrStart.setText(R.string.tv_all_download_start);
                }
                break;
            case R.id.tv_right://管理
                // Clearing first means entering or leaving manage mode never carries over an old
                // selection.
                mAdapter.selectedItems.clear();
                isEditing = !isEditing;
                updateViews();
                break;
        }
    }

    /**
     * 全部开始
     */
    public void startAllDownloads() {
        // Wraps each listed item with its course in a CourseDownloadTask and has a new
        // DownloadTask, given null as its second argument, check and resume it.
        List<ScormBean> datas = mAdapter.getData();
        for (ScormBean bean : datas) {
            CourseDownloadTask courseTask = new CourseDownloadTask(bean.courseBean, bean);
            new DownloadTask(courseTask, null).checkAndResume();
        }
    }


    public void deleteSelected() {
        // Deletes the files of the selected items, then reloads so the list only shows what is
        // still unfinished.
        DownloadManageActivity.deleteScormFiles(mAdapter.selectedItems);
        mAdapter.selectedItems.clear();
        loadData();
    }

    public boolean updateSelectAll() {
        boolean isSelectAll = false;
        if (isEditing) {
            // An empty list never counts as fully selected, so tapping select-all on it adds
            // nothing and keeps the select-all label.
            isSelectAll = mAdapter.getItemCount() == 0 ? false : mAdapter.selectedItems.size() == mAdapter.getItemCount();
            if (isSelectAll) {
                tvA.setText(R.string.cancel_select_all);
            } else {
                tvA.setText(R.string.select_all);
            }
        }

        // Outside manage mode this returns false and leaves tvA untouched.
        return isSelectAll;
    }

    public void loadData() {
        // Replaces the list on each call; any item whose stored status is not 3 clears isComplete,
        // and nothing here sets it back to true.
        mDatas = CourseDataStore.findUnfinishedScorm();
        for (int j = 0; j < mDatas.size(); j++) {
            int status = CourseDataStore.getDownloadStatus(mDatas.get(j).sco_id, mDatas.get(j).course_id);
            if (status != 3) {
                isComplete = false;
            }
        }

        // Runs before the adapter gets the new data, so the button label already matches the flag.
        updateViews();

        mAdapter.setNewData(mDatas);
    }

    public void updateViews() {

        // Manage mode swaps the pause/start bar for the select-all/delete bar and resets tvA to
        // select-all.
        if (isEditing) {
            tvRight.setText(R.string.btn_complete);
            tvA.setText(R.string.select_all);
            tvB.setText(R.string.tv_delete);
            layoutA.setVisibility(View.VISIBLE);
            llPauseOrstart.setVisibility(View.GONE);

        } else {
            tvRight.setText(R.string.btn_managent);
            layoutA.setVisibility(View.GONE);
            llPauseOrstart.setVisibility(View.VISIBLE);
            if (isComplete) {
                tvPauseOrStart.setText(R.string.tv_all_download_start);
            } else {
                tvPauseOrStart.setText(R.string.tv_all_download_pause);
            }
        }

        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

}
