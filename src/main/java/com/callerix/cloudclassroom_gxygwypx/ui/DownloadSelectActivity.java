/*
 * Lets the user pick course items to download. initViewData flattens the course manifest JSON into
 * scormList, placing each grouping entry before its children. onStart then derives selectableList,
 * rebuilds the list adapter, refreshes the pending-download badge and shows free storage computed
 * off the main thread. The adapter's selectedItems set is the shared selection: the select-all
 * toggle fills or empties it from selectableList, and the download button, after the storage
 * permission check, turns each selected item into a DownloadTask. DownloadStatusEvent posts on the
 * event bus refresh the badge and the list.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.http.NetworkClient;

import com.google.gson.reflect.TypeToken;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.adapter.SelectDownloadAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormBean;
import com.callerix.cloudclassroom_gxygwypx.download.DownloadTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

import app.course.data.CourseDataStore;
import app.download.CourseDownloadTask;
import app.ui.MessageDialog;
import app.util.FileUtils;
import app.util.GsonHolder;

import reactive.RxObservable;

import schedulers.IoScheduler;
import app.mainthread.MainScheduler;

import functions.RxConsumer;
import functions.RxFunction;
import functions.RxPredicate;

import event.DownloadStatusEvent;
import event.EventBusHelper;

/**
 * 选择下载
 */
public class DownloadSelectActivity extends BaseActivity {


    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.img_check)
    public ImageView imgCheck;
    @BindView(R.id.tv_size)
    public TextView tvSize;
    @BindView(R.id.tv_download)
    public TextView tvDownload;

    /**
     * Flat list of every manifest entry in display order, grouping entries included; it is the
     * adapter's data.
     */
    public List<ScormBean> scormList = new ArrayList<>();

    public CourseBean courseBean;
    public SelectDownloadAdapter adapter;
    public String manifest = "";
    /**
     * Subset of scormList that select-all adds to the selection; collectSelectable rebuilds it on
     * every onStart.
     */
    public List<ScormBean> selectableList = new ArrayList<>();//可下载的数据

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_download;
    }

    @Override
    public void initViewData() {
        // Registered here so onEvsDownloadStatus receives the DownloadStatusEvent that this screen
        // and others post.
        EventBusHelper.register(this);

        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(R.string.btn_download_managent);

        tvTitleBar.setText(R.string.title_select_download);
        // The "coursebean" extra is required; without it the next line fails.
        this.courseBean = (CourseBean) getIntent().getSerializableExtra("coursebean");

        manifest = courseBean.manifest;
        // The manifest is a JSON array of ScormBean; an entry with is_child == 1 carries its own
        // entries in children, one level deep.
        List<ScormBean> scormListTemplate = GsonHolder.getGson().fromJson(manifest, new TypeToken<List<ScormBean>>() {
        }.getType());
        // Flattening keeps parents before their children: [A(is_child 1, children B, C), D]
        // becomes [A, B, C, D].
        for (ScormBean bean : scormListTemplate) {
            scormList.add(bean);
            if (bean.is_child == 1)
                for (ScormBean scormBeans : bean.children) {
                    scormList.add(scormBeans);
                }
        }
    }

    /**
     * Puts the count from CourseDataStore.countUnfinished as a badge on the download-manager
     * button, tinted with the main tone color.
     */
    public void updateBadge() {
        int num = CourseDataStore.countUnfinished();
        QBadgeView view = new QBadgeView(this);
        view.bindTarget(tvRight).setBadgeNumber(num).setBadgeBackgroundColor(MyApplication.getColorCompat(R.color.colorMainTone));
    }


    /**
     * 是否显示弹窗
     */
    public void startDownload() {
        // On a usable mobile network only the reminder dialog is shown and the selection is
        // emptied. Both buttons just resync the select-all state and redraw the list, so this
        // branch starts no download.
        if (NetworkClient.isMobileNetworkUsable()) {
            Dialog d = new MessageDialog.MessageDialogBuilder(this)
                    .setTitle(R.string.kindly_reminder)
                    .setMessage(R.string.hint_mobile_network_player)
                    .setPositiveButton(R.string.btn_confirm, (dialog, which) -> {
                        dialog.dismiss();
                        updateSelectAllState();
                        getAdapter(DownloadSelectActivity.this).notifyDataSetChanged();

                    })
                    .setNegativeButton(R.string.btn_cancel, (dialog, which) -> {
                        dialog.dismiss();
                        updateSelectAllState();
                        getAdapter(DownloadSelectActivity.this).notifyDataSetChanged();
                    })
                    .create();
            d.setCancelable(false);
            d.show();
            adapter.selectedItems.clear();
        } else {
            // Otherwise every selected item is queued and the course is saved once after the loop.
            // An empty selection saves nothing but still resets the button color and posts the
            // event.
            Set<ScormBean> set = adapter.selectedItems;
            if (set.size() > 0) {
                for (ScormBean scormBean : set) {
                    downloadItem(scormBean);
                }
                CourseDataStore.saveCourse(courseBean);
            }

            tvDownload.setBackgroundColor(MyApplication.getColorCompat(R.color.downloadcloor));
            // This activity is itself subscribed, so the post also reaches onEvsDownloadStatus
            // here, besides any other subscriber.
            EventBusHelper.eventBus.post(new DownloadStatusEvent());
        }
        // Runs in both branches, so the badge counts any tasks queued just above.
        updateBadge();
    }


    /**
     * Wraps the course and item in a CourseDownloadTask and registers the resulting DownloadTask
     * on the event bus, so it receives events posted there. It then calls checkAndResume on the
     * task.
     */
    public void downloadItem(ScormBean scormBean) {
        DownloadTask task = new DownloadTask(new CourseDownloadTask(courseBean, scormBean), null);
        EventBusHelper.register(task);
        task.checkAndResume();
    }


    /**
     * Only top-level items (is_child 0) whose type is not 3 and whose stored download status is 0
     * are selectable, so grouping entries stay out of select-all. Example: for [A(is_child 1), B,
     * C] with status 0 for B and 2 for C, the result is [B].
     */
    public void collectSelectable() {
        selectableList.clear();
        for (ScormBean bean : scormList) {
            int code = CourseDataStore.getDownloadStatus(bean.sco_id, bean.course_id);
            if ((bean.is_child == 0 && bean.type != 3 && code == 0))
                selectableList.add(bean);
        }
    }

    /**
     * Called from every onStart, so each return to the screen replaces the adapter over the same
     * scormList.
     */
    public void setupRecyclerView() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SelectDownloadAdapter(R.layout.item_child_group, scormList, 1, -1, courseBean);
        recyclerView.setAdapter(adapter);
        adapter.setActivity(this);
    }

    /**
     * Refreshes the badge and redraws all rows on the main thread whenever any DownloadStatusEvent
     * is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvsDownloadStatus(DownloadStatusEvent event) {
        updateBadge();
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 800 comes from the download button and, once granted, continues into
        // startDownload; 801 opens the download manager instead. A denial or an empty result, as
        // from a cancelled request, shows a toast.
        if (requestCode == 800) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    startDownload();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(this, R.string.cc_permission_required, Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 801) {

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    startActivity(new Intent(this, DownloadManageActivity.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(this, R.string.cc_permission_required, Toast.LENGTH_LONG).show();
            }
        }


    }

    @Override
    public void onStart() {
        super.onStart();
        // Order matters: selectableList must be rebuilt before the final updateSelectAllState
        // compares its size with the selection. The adapter must also exist before that call reads
        // selectedItems.
        collectSelectable();
        setupRecyclerView();
        updateBadge();
        // The filter drops the work when tvSize is not bound. The free-space lookup runs on the IO
        // scheduler, and the formatted size is set on the main thread.
        RxObservable.just(tvSize != null).filter(new RxPredicate<Boolean>() {
            @Override
            public boolean test(Boolean o) {
                return o;
            }
        }).map(new RxFunction<Boolean, long[]>() {
            @Override
            public long[] apply(Boolean o) {
                long space = FileUtils.getAvailableStorage();
                return new long[]{space};
            }
        }).subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.getScheduler())
                .subscribe(new RxConsumer<long[]>() {
                    @Override
                    public void accept(long[] space) {
                        tvSize.setText(FileUtils.formatFileSize(space[0]));
                    }
                });

        updateSelectAllState();
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.img_check, R.id.tv_check, R.id.tv_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                startActivity(new Intent(this, DownloadManageActivity.class));
                break;
            case R.id.tv_download:
                // Without write-storage permission the request is made with code 800, and the
                // download continues in onRequestPermissionsResult; exceptions from startDownload
                // are only printed.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 800);
                } else {
                    try {
                        startDownload();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.img_check:
            case R.id.tv_check:
                // Toggle: if every selectable item is already selected the selection is cleared;
                // otherwise all of selectableList is added. Example: with 3 selectable and 3
                // selected it drops to 0; with 1 selected it rises to 3. The second call then
                // updates the check icon and button color.
                if (updateSelectAllState()) {
                    adapter.selectedItems.clear();
                } else {
                    adapter.selectedItems.addAll(selectableList);
                }
                updateSelectAllState();
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 更新勾选状态
     */
    public boolean updateSelectAllState() {

        // True only when at least one item is selectable and the selection size equals
        // selectableList's size. With nothing selectable it is false, so the check icon stays
        // enabled.
        boolean is = selectableList.size() > 0 && adapter.selectedItems.size() == selectableList.size();
        if (is) {
            imgCheck.setEnabled(false);
            tvDownload.setBackgroundColor(MyApplication.getColorCompat(R.color.colorMainTone));
        } else {
            imgCheck.setEnabled(true);
            tvDownload.setBackgroundColor(MyApplication.getColorCompat(R.color.downloadcloor));
        }
        // This last call decides the download button color, overriding the branch above: main tone
        // whenever anything is selected, so 1 of 3 selected still gives the main tone.
        tvDownload.setBackgroundColor(adapter.selectedItems.size() > 0 ? MyApplication.getColorCompat(R.color.colorMainTone) : MyApplication.getColorCompat(R.color.downloadcloor));
        return is;

    }

    /**
     * Static accessor that the dialog lambdas in startDownload use to reach the current adapter.
     */
    public static SelectDownloadAdapter getAdapter(DownloadSelectActivity downloadSelectActivity) {
        return downloadSelectActivity.adapter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
