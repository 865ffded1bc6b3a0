/*
 * Runs background downloads as a bound Android service, with at most one queue running at a time.
 * The binder keeps a list of DownloadQueue tasks, and startNextTask resumes the list head whenever
 * no queue holds the currentTask slot. The binder registers itself as DownloadQueue's progress
 * listener, so each update flows into onDownloadUpdated. That method posts a DownloadEvent and may
 * stop everything and show a dialog after a network check. On status 3 or 5 it drops the matching
 * queue and starts the next one. A timer task samples the app's received bytes every second and
 * posts a SpeedEvent, and the static running flag is set in onStartCommand and cleared in
 * onDestroy.
 */
package com.callerix.cloudclassroom_gxygwypx.download;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.TrafficStats;
import android.os.Binder;
import android.os.IBinder;

import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.DownloadSortBean;
import com.callerix.cloudclassroom_gxygwypx.ui.DialogActivity;

import app.course.data.CourseDataStore;
import app.download.DownloadListener2;
import app.download.DownloadQueue;
import app.http.NetworkClient;
import app.util.AppSession;
import app.util.FileUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import event.DownloadEvent;
import event.EventBusHelper;
import event.SpeedEvent;

public class DownloadService extends Service {

    /**
     * Static so it can be read without a bound instance; within this class it is written only
     * through setRunning.
     */
    public static boolean running = false; //标记服务是否正在运行
    /**
     * Created once in onCreate and returned from every onBind, so all bound clients share one task
     * list.
     */
    public DownloadBinder binder;
    public Timer timer;

    public static synchronized void setRunning(boolean run) {
        running = run;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new DownloadBinder(this);
        timer = new Timer();
        // The first sample runs with no delay, then every 1000 ms; the task divides by the real
        // time between samples rather than by this period.
        timer.schedule(new TrafficTimerTask(), 0, 1000);
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Clears the static listener the binder installed in its constructor, so the binder is no
        // longer registered once the service is gone.
        DownloadQueue.setProgressListener(null);
        setRunning(false);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        setRunning(true);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public static class TrafficTimerTask extends TimerTask {

        /**
         * Static, so the latest speed in KB per second is shared by all timer instances, while
         * lastBytes and lastTime are per instance.
         */
        public static long lastSpeed = 0; //上一个时刻的网速
        public long lastBytes = 0; //上一个时刻已接收到的流量(接收到总流量的字节数)
        public long lastTime = 0;//上一个时刻的时间

        public final long getTrafficKb() {
            ApplicationInfo applicationInfo = MyApplication.getAppContext().getApplicationInfo();
            int uid = applicationInfo.uid;
            // Received bytes for this app's uid, turned into whole KB by integer division; an
            // UNSUPPORTED result gives 0.
            long trafficKb = TrafficStats.getUidRxBytes(uid) == TrafficStats.UNSUPPORTED ? 0
                : (TrafficStats.getUidRxBytes(uid) / 1024);
            return trafficKb;
        }

        @Override
        public void run() {
            long nowBytes = getTrafficKb();
            long nowTime = System.currentTimeMillis();
            // KB per second: 512 KB more over 1000 ms gives 1000 * 512 / 1000 = 512. When two
            // samples share a timestamp, the divisor becomes nowTime instead of zero. On the first
            // run lastBytes and lastTime are 0, so that result is computed against zero baselines.
            lastSpeed = (1000 * (nowBytes - lastBytes)) / (nowTime == lastTime ? nowTime : (nowTime - lastTime));
            lastTime = nowTime;
            lastBytes = nowBytes;
            EventBusHelper.eventBus.post(new SpeedEvent(lastSpeed));
        }
    }

    /**
     * 下载绑定
     */
    public static class DownloadBinder extends Binder implements DownloadListener2 {

        /**
         * Used as the Context that launches DialogActivity.
         */
        public DownloadService service;
        /**
         * Synchronized wrapper whose insertion order is run order: index 0 is the queue
         * startNextTask resumes next.
         */
        public List<DownloadQueue> taskList;
        /**
         * The single running queue, or null; startNextTask starts a queue only while this is null.
         */
        public DownloadQueue currentTask;

        public DownloadBinder(DownloadService service) {
            this.taskList = Collections.synchronizedList(new ArrayList<DownloadQueue>());
            this.service = service;
            // Registers before loadTasks so the first restored queue that resumes already reports
            // to this binder; taskList must exist first because loadTasks adds into it.
            DownloadQueue.setProgressListener(this);
            loadTasks();
        }

        @Override
        public synchronized void onDownloadUpdated(DownloadInfo info) {
            int status = info.getStatus();
            String targetId = info.getTarg_id();
            // Status 5 records a sort entry stamped with the current time for the info's group.
            if (5 == status) {
                CourseDataStore.saveSortIfExists(new DownloadSortBean(System.currentTimeMillis(), info.group_id));
            }
            EventBusHelper.eventBus.post(new DownloadEvent(info));
            // Runs on every update, so a network check can remove and pause all tasks in the
            // middle of a download.
            showMobileDataDialog();

            // On status 3 or 5 the matching queue leaves the list, and if it was current the slot
            // is freed so startNextTask runs the head of what remains.
            if (status == 3 || status == 5) {
                DownloadQueue task = findTask(targetId);
                taskList.remove(task);
                if (currentTask != null && targetId.equals(currentTask.getCurrentTargetId())) {
                    currentTask = null;
                }
                startNextTask();

            }

        }

        /**
         * 添加任务
         *
         * @param downloads
         */
        public synchronized void addTasks(final List<DownloadInfo> downloads) {
            if (downloads == null) {
                return;
            }
            int size = downloads.size();
            if (size < 1) {
                return;
            }
            // The group is keyed by the target id of its last item, which findTask compares with
            // each queue's current target id.
            DownloadInfo info = downloads.get(size - 1);
            String targetId = info.getTarg_id();
            DownloadQueue queue = findTask(targetId);
            // A duplicate target reuses the existing queue, and the new list is not stored.
            if (queue == null) {
                queue = new DownloadQueue(downloads);
                taskList.add(queue);
            }
            // While a queue with a different target holds the running slot, the whole group is
            // marked status 4 and waits in the list.
            if (isOtherTaskRunning(targetId)) {
                queue.updateAllStatus(4);
            }
            startNextTask();
        }

        public synchronized void stopAll() {
            Iterator<DownloadQueue> iterator = taskList.iterator();
            while (iterator.hasNext()) {
                // Each queue is cancelled but stays in the list; clearing currentTask lets a later
                // startNextTask resume from the head.
                iterator.next().cancelCurrent();
            }
            currentTask = null;
        }

        /**
         * Linear scan by exact target id that returns the first match or null; unlike the mutating
         * methods, it does not lock the binder.
         */
        public DownloadQueue findTask(String targetId) {
            Iterator iterator = taskList.iterator();
            while (iterator.hasNext()) {
                DownloadQueue task = (DownloadQueue) iterator.next();
                if (task.getCurrentTargetId().equals(targetId)) {
                    return task;
                }
            }
            return null;
        }

        public synchronized void deleteTask(String targetId, int type) {
            // Walks backwards so that a removal does not shift the indexes still to visit.
            // Matching uses the prefix targetId plus an underscore: for targetId 12, 12_3 matches
            // but 123_1 does not.
            for (int i = taskList.size() - 1; i >= 0; --i) {
                DownloadQueue downloadQueue = taskList.get(i);
                if (downloadQueue.getCurrentTargetId().startsWith(targetId + "_")) {
                    if (currentTask != null && currentTask == downloadQueue) {
                        currentTask = null;
                    }
                    downloadQueue.cancelCurrent();
                    taskList.remove(downloadQueue);
                }
            }
            // Stored download rows and both course folders are deleted even when no queue matched.
            CourseDataStore.deleteGroupDownloads(targetId, type);
            FileUtils.deleteRecursively(MyApplication.getCourseDownloadDir(targetId));
            FileUtils.deleteRecursively(MyApplication.getCourseFolder(targetId));
            //删除之后，开始下一个任务
            startNextTask();
        }

        public void loadTasks() {
            // Each stored group becomes a task through addTasks. With distinct target ids, the
            // first group starts running and each later one is marked status 4 behind it.
            List<List<DownloadInfo>> lists = CourseDataStore.groupDownloadsByTarget();
            for (List<DownloadInfo> list : lists) {
                addTasks(list);
            }
        }

        public boolean shouldBlockMobileData() {
            boolean isUserLogin = false;
            AppSession appSettings = AppSession.getInstance();
            if (appSettings != null) {
                isUserLogin = appSettings.isMobileDownload();
            }
            // Blocks on network type 2 unless downloading over mobile data is allowed
            // ("mobile_download"), including when no session exists.
            if (NetworkClient.getNetworkType() == 2 && !isUserLogin) {
                return true;
            }

            return false;

        }

        public void showMobileDataDialog() {
            if (!shouldBlockMobileData()) {
                return;
            }
            //关闭所有下载
            removeAllTasks();

            // The static showing flag is set before the launch so repeated updates open only one
            // dialog. FLAG_ACTIVITY_NEW_TASK is needed because a Service is not an Activity
            // context.
            if (!DialogActivity.isDialogShowing()) {
                DialogActivity.setDialogShowing(true);
                Intent intent = new Intent(service, DialogActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("type", 501);
                service.startActivity(intent);
            }
        }

        public synchronized void removeTask(String target_id) {
            if (target_id == null) {
                return;
            }
            int length = taskList.size();
            // Only the first matching queue is removed and paused; currentTask is left unchanged
            // and no next task is started.
            for (int i = 0; i < length; i++) {
                if (target_id.equals(taskList.get(i).getCurrentTargetId())) {
                    DownloadQueue task = taskList.remove(i);
                    task.pause();
                    break;
                }
            }
        }

        public synchronized void removeAllTasks() {
            int length = taskList.size();

            // Removes from the end so the indexes stay valid; each removed queue is paused, not
            // cancelled.
            for (int i = length - 1; i >= 0; i--) {
                DownloadQueue task = taskList.remove(i);
                task.pause();

            }
            currentTask = null;
        }

        public final void startNextTask() {
            // First in, first out: the head is resumed only while no queue holds the slot, and
            // every caller shown here holds the binder's lock.
            if (currentTask == null && taskList.size() > 0) {
                currentTask = taskList.get(0);
                currentTask.resume(); //开始任务
            }
        }

        public boolean isOtherTaskRunning(String targetId) {
            // False when nothing is running or when the running queue has this same target id.
            return currentTask != null && !currentTask.getCurrentTargetId().equals(targetId);
        }

    }
}
