/*
 * Runs resource downloads one at a time and keeps each file's list row in step with its state.
 * refreshDownloadState registers a row's views under the resource id and draws the stored state.
 * startDownload marks the record downloading and streams the file; when the request finishes,
 * startNextWaiting picks the next waiting record. updateState writes a state to the matching
 * records and redraws it. showViews maps a state and a percent to the bar, the text and the icon.
 */
package download;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.adapter.ResourceAAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.ResourceDownload;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import app.http.RequestFactory;

/**
 * Downloads the class resource files of ResourceAAdapter over xUtils. A file's LitePal
 * ResourceDownload record holds its state (1 waiting, 2 downloading, 4 done; no record: not
 * downloaded). The row views showing a resource are kept by resource id in MyApplication's
 * seekBars / textViews / imageViews, and the running request in MyApplication.cancelables.
 */
public class DownloadManager {

    /**
     * Used only for the error toast.
     */
    public Context appContext;
    /**
     * Percent done of each running download, by resource id.
     */
    public Map<String, Integer> progresses = new HashMap<>();

    public DownloadManager(Context appContext) {
        this.appContext = appContext;
    }

    /**
     * A recycled row's views stop showing the resource they showed before.
     */
    public void bindProgressViews(SeekBar seekBar, TextView textView, ImageView imageView) {
        // Removing from values() drops one entry that holds this view, so the old resource no
        // longer redraws into a reused row.
        MyApplication.seekBars.values().remove(seekBar);
        MyApplication.textViews.values().remove(textView);
        MyApplication.imageViews.values().remove(imageView);
    }

    public void refreshDownloadState(String resourceId, ImageView imageView, SeekBar seekBar, TextView textView) {
        // The views are registered before drawing, so later progress callbacks for this id reach
        // them.
        MyApplication.seekBars.put(resourceId, seekBar);
        MyApplication.textViews.put(resourceId, textView);
        MyApplication.imageViews.put(resourceId, imageView);
        ResourceDownload download = findDownload(resourceId);
        // No record gives state -1, which is drawn as the plain download icon with the bar and
        // text hidden.
        showState(resourceId, download == null ? -1 : download.downloadState);
    }

    /**
     * Downloads the record's file to its resource_file; when it ends, the next waiting record
     * starts.
     */
    public void startDownload(ResourceDownload download, final ResourceAAdapter adapter) {
        final String resourceId = download.resource_id;
        final File file = new File(download.resource_file);
        // Marked 2 before the request, so a startNextWaiting run from another download's finish
        // sees one running and starts no second one.
        updateState(resourceId, 2);
        progresses.put(resourceId, 0);
        RequestParams params = RequestFactory.plainRequest(download.resource_url);
        // Auto-resume continues a partly saved file at the same path instead of starting over.
        params.setAutoResume(true);
        params.setSaveFilePath(file.getAbsolutePath());
        Callback.Cancelable cancelable = x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                if (total > 0) {
                    // The percent is computed in long, e.g. 3,500,000 of 7,000,000 bytes gives 50.
                    // A total of 0 or less skips the update.
                    progresses.put(resourceId, (int) (current * 100 / total));
                    showState(resourceId, 2);
                }
            }

            @Override
            public void onSuccess(File result) {
                progresses.remove(resourceId);
                updateState(resourceId, 4);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed file loses its partial file and its record, so it can be downloaded
                // again.
                progresses.remove(resourceId);
                file.delete();
                LitePal.deleteAll(ResourceDownload.class, "resource_id = ?", resourceId);
                Toast.makeText(appContext, R.string.network_code_error_net_fail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel. The adapter refresh redraws the rows, then
                // the queue moves on.
                MyApplication.cancelables.remove(resourceId);
                adapter.notifyDataSetChanged();
                startNextWaiting(adapter);
            }
        });
        // Stored after get returns; cancelTask looks the request up here by id.
        MyApplication.cancelables.put(resourceId, cancelable);
        showState(resourceId, 2);
    }

    /**
     * Starts the first waiting record while no other one is downloading.
     */
    public void startNextWaiting(ResourceAAdapter adapter) {
        // Any record in state 2 means a download is running, so nothing starts.
        if (LitePal.where("downloadState = ?", "2").find(ResourceDownload.class).size() > 0) {
            return;
        }
        // Takes the first waiting record in the order LitePal returns them; the others wait for
        // later finishes.
        List<ResourceDownload> waiting = LitePal.where("downloadState = ?", "1").find(ResourceDownload.class);
        if (waiting.size() > 0) {
            startDownload(waiting.get(0), adapter);
        }
    }

    /**
     * Stops the download if it runs, then deletes its file and its record.
     */
    public void deleteDownload(String resourceId, SeekBar seekBar, TextView textView, ImageView imageView) {
        // Cancelling first stops any running request before its file and record are removed.
        cancelTask(resourceId);
        ResourceDownload download = findDownload(resourceId);
        if (download != null && download.resource_file != null) {
            new File(download.resource_file).delete();
        }
        LitePal.deleteAll(ResourceDownload.class, "resource_id = ?", resourceId);
        // Draws the views passed in, not the registered ones, as not downloaded.
        showViews(-1, 0, imageView, seekBar, textView);
    }

    public void cancelTask(String resourceId) {
        progresses.remove(resourceId);
        // No entry means the id had no running request, so only its progress is dropped.
        Callback.Cancelable cancelable = MyApplication.cancelables.remove(resourceId);
        if (cancelable != null) {
            cancelable.cancel();
        }
    }

    public ResourceDownload findDownload(String resourceId) {
        return LitePal.where("resource_id = ?", resourceId).findFirst(ResourceDownload.class);
    }

    public void updateState(String resourceId, int downloadState) {
        // The blank record carries only the new state; updateAll writes it to every record with
        // this resource id.
        ResourceDownload values = new ResourceDownload();
        values.downloadState = downloadState;
        values.updateAll("resource_id = ?", resourceId);
        showState(resourceId, downloadState);
    }

    public void showState(String resourceId, int downloadState) {
        Integer progress = progresses.get(resourceId);
        // A missing progress counts as 0. If the id has no registered views, showViews returns
        // without drawing.
        showViews(downloadState, progress == null ? 0 : progress, MyApplication.imageViews.get(resourceId),
                MyApplication.seekBars.get(resourceId), MyApplication.textViews.get(resourceId));
    }

    public static void showViews(int downloadState, int progress, ImageView imageView, SeekBar seekBar, TextView textView) {
        if (imageView == null || seekBar == null || textView == null) {
            return;
        }
        // Waiting (1) and downloading (2) show the bar and the text. For example, state 2 with
        // progress 37 shows 37 and "37%", while state 1 shows 0 and empty text.
        boolean active = downloadState == 1 || downloadState == 2;
        seekBar.setVisibility(active ? View.VISIBLE : View.INVISIBLE);
        textView.setVisibility(active ? View.VISIBLE : View.INVISIBLE);
        seekBar.setProgress(downloadState == 2 ? progress : 0);
        textView.setText(downloadState == 2 ? progress + "%" : "");
        // Icons: 4 done, 2 downloading, 1 waiting; any other value, including -1, gets the
        // download icon.
        if (downloadState == 4) {
            imageView.setImageResource(R.mipmap.file_ico_dele);
        } else if (downloadState == 2) {
            imageView.setImageResource(R.mipmap.file_ico_download2);
        } else if (downloadState == 1) {
            imageView.setImageResource(R.mipmap.file_ico_waiting);
        } else {
            imageView.setImageResource(R.mipmap.file_ico_download);
        }
    }
}
