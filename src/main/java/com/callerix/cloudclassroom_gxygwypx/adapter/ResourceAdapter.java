/*
 * Binds downloadable resource rows and lets each row drive its own download. Every bind gives the
 * holder a fresh ResourceDownloadTask for the row's item and a DownloadTask wired to that holder.
 * The holder, as the DownloadControl, then receives status changes and permission checks back from
 * that DownloadTask. A tap on the row opens an already finished file in X5ReadActivity, and any
 * other tap is passed to the downloader. A tap on the download icon first saves the item through
 * CourseDataStore, then passes the same request on. Deleting a finished file asks for confirmation
 * first and posts an event once the files are removed.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import image.ImageLoader;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import app.course.data.CourseDataStore;
import app.download.DownloadControl;
import app.download.DownloadTextFormatter;
import app.download.ResourceDownloadTask;
import app.ui.MessageDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.bean.JsonResourceBean;
import com.callerix.cloudclassroom_gxygwypx.download.DownloadInfo;
import com.callerix.cloudclassroom_gxygwypx.download.DownloadTask;
import com.callerix.cloudclassroom_gxygwypx.ui.X5ReadActivity;

import event.EventBusHelper;

public class ResourceAdapter extends BaseQuickAdapter<JsonResourceBean.Data, ResourceAdapter.ResouceViewHolder> {

    @Override
    public void convert(ResouceViewHolder helper, JsonResourceBean.Data item) {
        // The task is handed the item at the holder's current adapter position, and loadAndRefresh
        // below then brings the row's icon, bar and status text in line with that download.
        helper.getTask().setData(getItem(helper.getAdapterPosition()));
        ImageView img = helper.getView(R.id.iv_logo);
        ImageLoader.displayImage(item.file_logo, img, R.mipmap.default_other, R.mipmap.default_other);
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_time, item.create_time);
        helper.setText(R.id.tv_size, item.file_size);
        // This runs last so that the texts and logo are already set when the downloader reports
        // the stored state back through onDownloadChanged.
        helper.getDownloader().loadAndRefresh();
    }

    @Override
    public void onBindViewHolder(final ResouceViewHolder holder, final int position) {
        // This must come before super.onBindViewHolder, because the base adapter calls convert
        // from there and convert uses getTask and getDownloader. Without it the first bind would
        // meet null fields, and a recycled holder would still carry the previous row's task.
        holder.initTaskAndDownloader();
        super.onBindViewHolder(holder, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JsonResourceBean.Data item = getItem(position);
                //已下载则打开文件.
                DownloadInfo downloadInfo = holder.getTask().getDownloads().get(0);
                if (downloadInfo.status == 5) {
                    Intent intent = new Intent(v.getContext(), X5ReadActivity.class);
                    intent.putExtra("file_path", downloadInfo.file_path);
                    intent.putExtra("title", item.title);
                    v.getContext().startActivity(intent);
                }else {
                    // Any status other than 5 goes to the downloader here, and unlike the download
                    // icon this path does not save the item to CourseDataStore.
                    holder.getDownloader().handleCurrentStatus();
                }
            }
        });
        holder.getView(R.id.iv_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JsonResourceBean.Data item = getItem(position);
                // The row's id is copied into file_id before saving, so the stored record carries
                // it under that field.
                item.file_id = item.id;
                CourseDataStore.saveResourceData(item);
                holder.getDownloader().handleCurrentStatus();

            }
        });
    }

    /**
     * Holder that owns one task and downloader per bind and carries out DownloadControl callbacks
     * on its own views.
     */
    public class ResouceViewHolder extends BaseViewHolder implements DownloadControl {
        public DownloadTask downloader;
        public ResourceDownloadTask task;

        public ResouceViewHolder(View view) {
            super(view);
        }

        public void initTaskAndDownloader() {
            JsonResourceBean.Data item = getItem(this.getAdapterPosition());
            task = new ResourceDownloadTask(item);
            downloader = new DownloadTask(task, this);
        }

        public ResourceDownloadTask getTask() {
            return task;
        }

        public DownloadTask getDownloader() {
            return downloader;
        }

        @Override
        public void reset() {
            // Sets the row back to its idle look: download icon, progress at 0 with the bar
            // hidden, and no status text.
            setImageResource(R.id.iv_download, R.mipmap.file_ico_download);
            setProgress(R.id.progressBar, 0);
            getView(R.id.progressBar).setVisibility(View.INVISIBLE);
            setVisible(R.id.tv_download_status, false);
        }

        @Override
        public void onDownloadChanged(DownloadInfo downloadInfo) {
            // 2 downloading, 3 paused, 4 waiting, 5 finished
            switch (downloadInfo.getStatus()) {
                case 2:
                case 3:
                case 4:
                    getView(R.id.progressBar).setVisibility(View.VISIBLE);
                    setVisible(R.id.tv_download_status, true);
                    // The formatter's text is set for every active status, and status 2 then
                    // overwrites it with the percentage. For example, progress 42 shows "42%".
                    setText(R.id.tv_download_status, DownloadTextFormatter.getStatusText(downloadInfo.getStatus()));
                    setProgress(R.id.progressBar, downloadInfo.progress);
                    if (downloadInfo.getStatus() == 2) {
                        setImageResource(R.id.iv_download, R.mipmap.file_ico_download2);
                        setText(R.id.tv_download_status, downloadInfo.progress + "%");
                    } else if (downloadInfo.getStatus() == 4) {
                        setImageResource(R.id.iv_download, R.mipmap.file_ico_waiting);
                    } else if (downloadInfo.getStatus() == 3) {
                        setImageResource(R.id.iv_download, R.mipmap.file_ico_pause);
                    }
                    break;
                case 5:
                    // Only the icon changes here, so the bar and status text keep whatever
                    // visibility they had before.
                    setImageResource(R.id.iv_download, R.mipmap.file_ico_dele);
                    break;
            }
        }

        @Override
        public boolean isAllowed(int action) {
            // a finished download asks before the file is deleted
            if (action == 5) {
                // This returns true only for action 5, after the dialog is shown, and every other
                // action returns false with no dialog.
                final Dialog dialog = new MessageDialog.MessageDialogBuilder(itemView.getContext())
                        .setTitle(R.string.tv_tip)
                        .setMessage(R.string.tv_delete_resource)
                        .setPositiveButton(R.string.btn_confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getDownloader().deleteFiles();
                                dialog.dismiss();
                                // An empty Data instance is posted once the files are deleted, so
                                // event bus subscribers to that type hear of the deletion.
                                EventBusHelper.eventBus.post(new JsonResourceBean.Data());
                            }
                        })
                        .setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
                // With the dialog not cancelable, the back key and an outside tap cannot close it,
                // and the user must pick confirm or cancel.
                dialog.setCancelable(false);
                dialog.show();
                return true;
            }
            return false;
        }
    }

    protected ResourceAdapter() {
        super(0);
    }
}
