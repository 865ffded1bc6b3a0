/*
 * Lists downloadable training resources and drives each row's download lifecycle, keeping
 * per-resource state in LitePal ResourceDownload records keyed by resource_id. convert binds each
 * row's views to the shared DownloadManager and sends button and row taps to handleDownloadClick.
 * handleDownloadClick branches on the stored state: 4 for finished, 2 for a download in progress,
 * 1 for one waiting to start, and -1 when no record exists. Finished files open locally, in the
 * TBS player for video or audio and in X5ReadActivity otherwise. Starting a download creates a
 * record through createDownloadRecord and marks it waiting when other downloads are already
 * running.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import image.ImageLoader;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.http.NetworkClient;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.JsonResourceBean;
import com.callerix.cloudclassroom_gxygwypx.bean.ResourceDownload;
import com.callerix.cloudclassroom_gxygwypx.resourcedownload.DownloadResourceService;
import com.callerix.cloudclassroom_gxygwypx.ui.X5ReadActivity;
import com.tencent.smtt.sdk.TbsVideo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;
import org.xutils.common.Callback;

import download.DownloadManager;

import app.course.data.CourseDataStore;

import app.ui.MessageDialog;

import app.util.ToastUtil;

/**
 * 资料下载adapter
 */

public class ResourceAAdapter extends BaseQuickAdapter<JsonResourceBean.Data, BaseViewHolder> {
    /**
     * Host for the delete confirmation dialog.
     */
    public Activity activity;
    public List<JsonResourceBean.Data> dataList;
    /**
     * Zero keeps the row after a finished file is deleted; any other value, set through
     * setRemovePosition, makes the confirm handler also remove the row.
     */
    public int removePosition = 0;
    /**
     * One manager, obtained from the download service, shared by every row for progress binding,
     * starting, cancelling and deleting.
     */
    public DownloadManager downloadManager = DownloadResourceService.getDownloadManager(MyApplication.getAppContext());

    public ResourceAAdapter(List<JsonResourceBean.Data> data, Activity activity) {
        super(R.layout.item_training_resource, data);
        this.activity = activity;
        this.dataList = data;
    }

    /**
     * Falls back to "text/plain" for a null path or when the retriever throws a RuntimeException.
     * It can return null when the file has no MIME metadata, which is why callers check for null.
     * The retriever is released on every path.
     */
    public static String getMimeType(String filePath) {
        String mime = "text/plain";
        MediaMetadataRetriever mediaRetriever = new MediaMetadataRetriever();
        if (filePath != null) {
            try {
                mediaRetriever.setDataSource(filePath);
                mime = mediaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            } catch (RuntimeException ex) {
            }
        }
        try {
            mediaRetriever.release();
        } catch (Exception ex) {
        }
        return mime;
    }

    /**
     * 方法描述：是否是视频
     */

    public static boolean isVideoOrAudio(String filePath) {
        String type = getMimeType(filePath);
        // Matches by substring, so any MIME type containing "video/" or "audio/" counts; an empty
        // or null path is never treated as media.
        if (!TextUtils.isEmpty(filePath) && type != null && type.contains("video/")) {
            return true;
        }
        return !TextUtils.isEmpty(filePath) && type != null && type.contains("audio/");
    }

    @Override
    public void convert(BaseViewHolder helper, final JsonResourceBean.Data data) {
        helper.setText(R.id.tv_name, data.title)
                .setText(R.id.tv_time, data.create_time)
                .setText(R.id.tv_size, data.file_size);
        ImageView iv_type = helper.getView(R.id.iv_type);
        final ImageView iv_btn = helper.getView(R.id.iv_btn);
        RelativeLayout item_view = helper.getView(R.id.item_view);
        final SeekBar seekbar = helper.getView(R.id.seekbar);
        final TextView tv_seekbar = helper.getView(R.id.tv_seekbar);
        ImageLoader.loadImage(data.file_logo, iv_type, R.mipmap.default_other, R.mipmap.default_other);
        // A recycled holder points the manager's progress views at this row, then refreshes them
        // from the stored state for this file id.
        downloadManager.bindProgressViews(seekbar, tv_seekbar, iv_btn);
        downloadManager.refreshDownloadState(data.file_id + "", iv_btn, seekbar, tv_seekbar);
        // The lambda reads the layout position at tap time, so it reflects moves made since
        // binding.
        iv_btn.setOnClickListener(v -> handleDownloadClick(data, iv_btn, seekbar, tv_seekbar, helper.getLayoutPosition()));
        // Row taps open the file only when its stored state is 4; any other state behaves like
        // tapping the download button.
        item_view.setOnClickListener(view -> {
            // 4: download finished
            if (getDownloadState(data.file_id + "") == 4) {
                ResourceDownload download = queryDownload(data.file_id + "");
                if (isVideoOrAudio(download.resource_file)) {
                    // Video and audio play only through the TBS player; when it is unavailable,
                    // only a toast is shown.
                    boolean can = TbsVideo.canUseTbsPlayer(MyApplication.getAppContext());
                    if (can) {
                        TbsVideo.openVideo(MyApplication.getAppContext(), download.resource_file);
                    } else {
                        ToastUtil.show("视频播放器没有准备好");
                    }
                } else {
                    Intent mIntent = new Intent(view.getContext(), X5ReadActivity.class);
                    mIntent.putExtra("file_path", download.resource_file);
                    mIntent.putExtra("title", data.title);
                    view.getContext().startActivity(mIntent);
                }
            } else {
                handleDownloadClick(data, iv_btn, seekbar, tv_seekbar, helper.getLayoutPosition());
            }
        });
    }

    public final void handleDownloadClick(final JsonResourceBean.Data data, final ImageView iv_btn, final SeekBar seekbar, final TextView tv_seekbar, final int position) {
        int state = getDownloadState(data.file_id + "");
        // Deleting a finished file asks for confirmation first; after confirming, the row is
        // removed only when removePosition is non-zero, and the whole list then refreshes.
        if (state == 4) {
            final MessageDialog.MessageDialogBuilder builder = new MessageDialog.MessageDialogBuilder(activity);
            builder.setTitle(R.string.tv_tip);
            builder.setMessage(R.string.tv_delete_table);
            builder.setPositiveButton(R.string.btn_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    ResourceAAdapter.this.downloadManager.deleteDownload(data.file_id + "", seekbar, tv_seekbar, iv_btn);
                    if (removePosition != 0) ResourceAAdapter.this.remove(position);
                    ResourceAAdapter.this.notifyDataSetChanged();
                }
            });
            builder.setNegativeButton(R.string.btn_cancel,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
        } else if (state == 1) {
            // A waiting download is dropped directly, with no confirmation.
            this.downloadManager.deleteDownload(data.file_id + "", seekbar, tv_seekbar, iv_btn);
        } else if (state == 2) {
            // Running requests are kept in MyApplication.cancelables under the file id; the
            // cancel, record delete and task cancel happen only when an entry is found.
            Callback.Cancelable cancelable = MyApplication.cancelables.get(data.file_id + "");
            if (cancelable != null) {//判断、如果它不是空的话，则将其取消。
                cancelable.cancel();
                this.downloadManager.deleteDownload(data.file_id + "", seekbar, tv_seekbar, iv_btn);
                downloadManager.cancelTask(data.file_id + "");
            }
            // After a cancel, waiting records are walked in turn, and one is started only if the
            // freshly re-queried list of state-2 records is empty.
            List<ResourceDownload> downloads = LitePal.where("downloadState=?", "1").find(ResourceDownload.class);
            for (ResourceDownload data1 : downloads) {
                List<ResourceDownload> downloads1 = LitePal.where("downloadState=?", "2").find(ResourceDownload.class);
                if (downloads1.size() <= 0)
                    ResourceAAdapter.this.downloadManager.startDownload(data1, ResourceAAdapter.this);
            }
        } else {
            if (NetworkClient.isNetworkAvailable()) {
                ResourceDownload download;
                // With no record, a new one is created and saved with state 2; otherwise the
                // existing record, in some state other than 1, 2 or 4, is reused.
                if (state == -1) {
                    download = createDownloadRecord(data);
                } else {
                    download = LitePal.where("resource_id=?", data.file_id + "").findFirst(ResourceDownload.class);
                }
                List<ResourceDownload> downloads = LitePal.where("downloadState=?", "2").find(ResourceDownload.class);
                // A newly created record is already saved with state 2. With one other active
                // download the query returns 2 rows, so the new record is marked waiting (1); with
                // none it returns 1 row and the download starts.
                if (downloads.size() > 1) {
                    updateDownloadState(data.file_id + "", 1);
                    ResourceAAdapter.this.notifyDataSetChanged();
                } else {
                    this.downloadManager.startDownload(download, this);
                }
            } else {
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(MyApplication.getAppContext(), MyApplication.getAppContext().getResources().getString(R.string.network_code_error_nonet), 0).show();
            }
        }
    }

    /**
     * A non-zero value enables row removal after a confirmed delete of a finished file.
     */
    public void setRemovePosition(int removePosition) {
        this.removePosition = removePosition;
    }

    /**
     * Names the local file after the last segment of file_url under the tool's toolbox folder; a
     * URL ending in "/docs/guide.pdf" gives "guide.pdf". The record is saved with state 2, any
     * cached course resource data for the id is deleted, and the resource bean itself is saved.
     */
    public final ResourceDownload createDownloadRecord(JsonResourceBean.Data data) {
        ResourceDownload download = new ResourceDownload();
        download.resource_id = data.file_id + "";
        download.downloadState = 2;
        download.resource_url = data.file_url;
        download.resource_file = MyApplication.getToolBoxFile(data.tool_id + "") + "/" + data.file_url.split("/")[data.file_url.split("/").length - 1];

        download.create_time = getCurrentTime();
        download.save();
        if (CourseDataStore.findResourceData(data.file_id + "") != null) {
            CourseDataStore.deleteResourceData(data.file_id + "");
        }
        data.save();
        return download;
    }

    /**
     * Writes downloadState to every record matching resource_id, using a fresh instance as the
     * update template.
     */
    public void updateDownloadState(String resource_id, int downloadState) {
        ResourceDownload download = new ResourceDownload();
        download.downloadState = downloadState;
        download.updateAll("resource_id=?", resource_id);
    }

    /**
     * Local time formatted as yyyyMMdd HHmmss; a new formatter is built on each call.
     */
    public String getCurrentTime() {
        Date dt = new Date();
        SimpleDateFormat matter1 = new SimpleDateFormat("yyyyMMdd HHmmss");
        return matter1.format(dt);
    }


    //根据下载id获得下载状态
    public int getDownloadState(String resource_id) {
        // Uses the first matching record; -1 means none exists, which handleDownloadClick treats
        // as never downloaded.
        ResourceDownload download = LitePal.where("resource_id=?", resource_id).findFirst(ResourceDownload.class);
        if (download != null) {
            return download.downloadState;
        }
        return -1;
    }

    /**
     * Returns null when no record matches.
     */
    public ResourceDownload queryDownload(String resource_id) {
        return LitePal.where("resource_id=?", resource_id).findFirst(ResourceDownload.class);
    }

}
