/*
 * Downloads a list of records one at a time through xUtils HTTP, keeping the current position in
 * index. The constructor marks records whose file already exists as finished and points index at
 * the first unfinished one. startTask requests the record at index, and DownloadCallback turns
 * HTTP events into updateAllStatus or updateCurrentStatus calls. Those updates run on the IO
 * scheduler under lock, save the records they change to CourseDataStore, report summed progress to
 * the static listener, and at status 5 move to the next record. pause cancels the live request and
 * marks the queue 3.
 */
package app.download;

import com.callerix.cloudclassroom_gxygwypx.download.DownloadInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import app.course.data.CourseDataStore;
import app.event.DownloadFailedEvent;
import event.DownloadStatusEvent;
import event.EventBusHelper;
import app.http.RequestFactory;
import io.reactivex.Emitter;
import reactive.OnSubscribe;
import reactive.RxObservable;
import schedulers.IoScheduler;
import app.util.FileUtils;

/**
 * 下载队列
 * 状态：2 等待/下载中，3 暂停或失败，5 下载完成
 */
public class DownloadQueue {
  /**
   * The queue keeps its own list, so the caller's list is untouched, but the record objects are
   * shared and get changed here.
   */
  public List<DownloadInfo> downloads = new ArrayList<>();
  /**
   * Position of the record being downloaded. It starts at the first unfinished record, or at the
   * last record when all are finished.
   */
  public int index = -1;
  /**
   * Handle of the live HTTP request. startTask replaces it and cancelCurrent cancels it.
   */
  public Callback.Cancelable task;
  /**
   * Guards status rewrites and cancellation. Because resume uses tryLock, it does nothing while an
   * update or a cancel holds the lock.
   */
  public Lock lock = new ReentrantLock();

  /**
   * 可以用来更新下载状态
   */
  public static DownloadListener2 progressListener;

  public DownloadQueue(List<DownloadInfo> downloads) {
    this.downloads.addAll(downloads);
    int size = this.downloads.size();
    for (int i = 0; i < size; i++) {
      DownloadInfo item = this.downloads.get(i);
      // The deputy id appends the position, so target 42 at index 1 becomes 42_1 and records that
      // share a target id stay distinct.
      item.setTarg_id_deputy(item.getTarg_id() + "_" + i);
      File file = new File(item.getFile_path());
      // The record's progress is set to its full percentage so that finished files add their whole
      // share to later sums.
      if (file.exists()) {  //文件已下完了
        item.setProgress(item.getPercentage());
        item.setStatus(5);
      }
      // Only the first record whose status is not 5 sets index. The records after it are reached
      // later through startTask(true).
      if (index == -1) {
        if (item.getStatus() != 5) {
          index = i;  //从没下载完的下载
        }
      }
    }
    // Here index is size - 1, so updateAllStatus(5) saves everything and does not start another
    // task.
    if (index == -1) {
      index = size - 1; //全都下完了
      updateAllStatus(5);
    }
  }

  public void pause() {
    cancelCurrent();
    updateAllStatus(3);
  }

  public void resume() {
    // If the lock is busy, the resume request is dropped, not queued.
    if (lock.tryLock()) {
      startTask(false);  //重新开始便是运行当前的
      lock.unlock();
    }
  }

  /**
   * Reports the summed progress on a copy of the last record. For example, three parts with
   * progress 100, 40 and 0 are reported as 140.
   */
  public void updateProgress(int progress) {
    if (progressListener != null) {
      // 使用副本，不修改队列中的下载信息
      DownloadInfo downloadInfo = downloads.get(downloads.size() - 1).clone();
      downloadInfo.setProgress(progress);
      progressListener.onDownloadUpdated(downloadInfo);
    }
  }

  public final Callback.Cancelable startDownload(DownloadInfo downloadInfo) {
    DownloadCallback downloadCallback = new DownloadCallback(this);
    RequestParams requestParams = RequestFactory.plainRequest(downloadInfo.getDownload_url());
    // Auto-resume lets xUtils continue a partially written file at the same save path instead of
    // starting over.
    requestParams.setAutoResume(true);
    requestParams.setSaveFilePath(downloadInfo.getFile_path());
    return x.http().get(requestParams, downloadCallback);
  }

  /**
   * With canIncrement the queue first moves to the next record. Past the end nothing starts and
   * task keeps its previous handle.
   */
  public final synchronized void startTask(boolean canIncrement) {
    if (canIncrement) index++;
    if (index < downloads.size()) {
      task = startDownload(downloads.get(index));
    }
  }

  /**
   * Earlier records are always forced to 5 with full progress and saved. Later records change only
   * when status is 5, when they become 2 and are saved. The current record's new status is set in
   * memory but not saved or summed.
   */
  public void updateCurrentStatus(final int status) {
    RxObservable.create(new OnSubscribe<Object>() {
      @Override public void subscribe(Emitter<Object> emitter) {
        // The lock is taken inside the IO job, so the caller returns before any record changes.
        lock.lock();
        downloads.get(index).setStatus(status);
        int size = downloads.size();
        int sum = 0;
        for (int i = 0;i<size;i++) {
          DownloadInfo item = downloads.get(i);
          if (i >= index) {
            if (status == 5) {
              if (i != index) {
                item.setStatus(2);
                sum += item.getProgress();
                CourseDataStore.saveDownload(item, item.type);
              }
            }
          } else {  //之前的全下完
            item.setProgress(item.getPercentage());
            item.setStatus(5);
            sum += item.getProgress();
            CourseDataStore.saveDownload(item, item.type);
          }
        }
        lock.unlock();
        updateProgress(sum);
        // On success the next record starts unless the current record is the last one;
        // startTask(true) increments index.
        if (status == 5) {
          if (size != index + 1) {
            startTask(true);
          }
        }
      }
    }).subscribeOn(IoScheduler.io()).subscribe();
  }

  /**
   * Sets the current record to the status, and except for status 5 sets every later record to it
   * too; at status 5 the later records become 2. Earlier records become 5. Every record is saved
   * and its progress is summed, so pausing at index 1 of 3 leaves record 0 at 5 and records 1 and
   * 2 at 3.
   */
  public void updateAllStatus(final int status) {
    RxObservable.create(new OnSubscribe<Object>() {
      @Override public void subscribe(Emitter<Object> emitter) {
        lock.lock();
        downloads.get(index).setStatus(status);
        int size = downloads.size();
        int sum = 0;
        for (int i = 0;i<size;i++) {
          DownloadInfo item = downloads.get(i);
          if (i >= index) {
            if (status == 5) {
              if (i != index) {
                item.setStatus(2);
              }
            } else {
              item.setStatus(status);
            }
          } else {  //之前的全下完
            item.setProgress(item.getPercentage());
            item.setStatus(5);
          }
          sum += item.getProgress();
          CourseDataStore.saveDownload(item, item.type);
        }
        lock.unlock();
        updateProgress(sum);
        if (status == 5) {
          if (size != index + 1) {
            startTask(true);
          }
        }
      }
    }).subscribeOn(IoScheduler.io()).subscribe();
  }

  public void cancelCurrent() {
    lock.lock();
    // A local copy makes the null check and the cancel act on the same handle.
    Callback.Cancelable task = this.task;
    if (task != null) {
      task.cancel();
    }
    lock.unlock();
  }

  public String getCurrentTargetId() {
    return downloads.get(index).getTarg_id();
  }

  /**
   * The field is static, so one listener serves every queue and setting it replaces the previous
   * one.
   */
  public static void setProgressListener(DownloadListener2 listener2) {
    progressListener = listener2;
  }

  /**
   * Each request gets its own callback, and every handler acts on the record at the queue's
   * current index.
   */
  public static class DownloadCallback implements Callback.ProgressCallback<File> {
    public DownloadQueue queue;

    public DownloadCallback(DownloadQueue queue) {
      this.queue = queue;
    }

    @Override public void onWaiting() {
      // Waiting sets the current and later records to 2 and saves every record.
      queue.updateAllStatus(2);
    }

    @Override public void onStarted() {
      EventBusHelper.eventBus.post(new DownloadStatusEvent());
    }

    @Override public void onFinished() {
      EventBusHelper.eventBus.post(new DownloadStatusEvent());
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
      // A course download keeps its partial file and pauses the whole queue at 3. A resource
      // download deletes its file and stored records, posts a failure event, and marks only the
      // current record 3. Other types change nothing.
      DownloadInfo info = queue.downloads.get(queue.index);
      if (info.getType() == DOWNLOAD_TYPE_COURSE) {
        queue.updateAllStatus(3);
      } else if (info.getType() == DOWNLOAD_TYPE_RESOURCE) {
        //删除失败的文件及其下载记录
        File deleteFile = new File(info.file_path);
        FileUtils.deleteRecursively(deleteFile);
        CourseDataStore.deleteDownloads(info.getTarg_id(), info.group_id, info.getType());
        EventBusHelper.eventBus.post(new DownloadFailedEvent(info));
        // Status 3 is not 5, so the queue does not move on after a failed resource.
        queue.updateCurrentStatus(3);
      }
    }

    /**
     * Nothing is done here; pause sets the statuses itself after cancelling.
     */
    @Override public void onCancelled(Callback.CancelledException cex) {

    }

    @Override public void onSuccess(File result) {
      DownloadInfo info = queue.downloads.get(queue.index);
      // Full progress is set before updateAllStatus(5) saves the queue and moves to the next
      // record.
      info.setProgress(info.getPercentage());
      queue.updateAllStatus(5);
    }

    @Override public void onLoading(long total, long current, boolean isDownloading) {
      DownloadInfo info = queue.downloads.get(queue.index);
      info.max_size = total;
      info.cur_size = current;
      // Multiplying before dividing keeps precision in long arithmetic, so a percentage of 100
      // with 250 of 1000 bytes gives 25.
      info.setProgress((int) (info.getPercentage() * current / total));
      // Completion is left to onSuccess, which moves the queue on; a full progress posts no
      // status, so it cannot land after onSuccess's.
      if (info.getProgress() != info.getPercentage()) {
        queue.updateAllStatus(2);
      }
    }
  }

  /**
   * Copies of the DownloadTask type codes, compared in DownloadCallback.onError.
   */
  private static final int DOWNLOAD_TYPE_COURSE = DownloadTask.DOWNLOAD_TYPE_COURSE;
  private static final int DOWNLOAD_TYPE_RESOURCE = DownloadTask.DOWNLOAD_TYPE_RESOURCE;
}
