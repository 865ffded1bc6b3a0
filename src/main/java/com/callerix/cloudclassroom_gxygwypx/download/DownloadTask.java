/*
 * Controls one course download entry from the UI side, wrapping a data source and a
 * DownloadControl listener. Depending on the action, it hands queues to the DownloadService binder
 * or deletes local files. It keeps currentInfo and status in step with the stored rows. The
 * constructor registers it on the event bus, so each DownloadEvent for its target id replaces
 * currentInfo and notifies the listener on the main thread. loadInfoObservable reads the rows on
 * the IO scheduler and builds one summary info, which loadAndRefresh and checkAndResume then act
 * on in the main thread.
 */
package com.callerix.cloudclassroom_gxygwypx.download;

import com.callerix.cloudclassroom_gxygwypx.MyApplication;

import app.course.data.CourseDataStore;
import app.download.DownloadControl;
import app.util.FileUtils;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import schedulers.IoScheduler;
import reactive.RxObservable;
import app.mainthread.MainScheduler;

import event.DownloadEvent;
import event.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;

public class DownloadTask {

    public final app.download.DownloadTask dataSource;

    public int status;//用于指示后台应该哪一种状态

    public DownloadControl listener;

    /**
     * 根据任务类型，此info的值代表分组信息，还是单独任务
     */
    public DownloadInfo currentInfo;
    public List<DownloadInfo> infoList;

    public DownloadTask(app.download.DownloadTask dataSource, DownloadControl listener) {
        this.dataSource = dataSource;
        this.listener = listener;
        EventBusHelper.register(this);
    }

    public final synchronized void handleStatus(final int action) {
        // A true isAllowed from the listener ends handling before any action runs.
        if (listener != null) {
            if (listener.isAllowed(action)) {
                return;
            }
        }

        // Actions 0 and 3 hand infoList to the binder. Actions 1, 2 and 4 remove this target's
        // queue and then fall through to case 5, which deletes files.
        switch (action) {
            case 0:
            case 3:
                currentInfo = resolveCurrentInfo();
                if (infoList != null) {
                    getService().addTasks(infoList);
                }
                break;
            case 1:
            case 2:
            case 4:
                // For any currentInfo type other than 0, actions 1, 2 and 4 do nothing at all, not
                // even the delete.
                if (currentInfo.getType() != 0) {
                    break;
                }
                getService().removeTask(getTargetId());
                // 继续执行删除
            case 5:
                deleteFiles();
                break;
        }
    }

    /**
     * Returns the cached info when present; otherwise it reloads infoList from the data source and
     * uses its first item, so infoList is refreshed only while currentInfo is null.
     */
    public DownloadInfo resolveCurrentInfo() {
        if (currentInfo != null) {
            return currentInfo;
        }
        infoList = dataSource.getDownloads();
        return infoList.get(0);
    }

    public void deleteFiles() {
        File baseDirectory = new File(dataSource.getBasePath());
        FileUtils.deleteRecursively(baseDirectory);
        // Stored rows for this target, group and type go after the files. The posted event reaches
        // every registered task with the same target id, and then this task reloads its state.
        CourseDataStore.deleteDownloads(dataSource.getTargetId(), dataSource.getGroupId(), dataSource.getType());
        EventBusHelper.eventBus.post(new DownloadEvent(currentInfo));
        loadAndRefresh();
    }

    public RxObservable<Boolean> loadInfoObservable() {
        // Sets status 0 on the subscribing thread first; notifyListener then only resets the
        // listener, since it skips onDownloadChanged for 0.
        return RxObservable.just(0).map(new Function<Integer, Integer>() {
            @Override
            public Integer apply(Integer integer) {
                setStatus(0);
                notifyListener(0);
                return integer;
            }
        }).observeOn(IoScheduler.io()).map(new Function<Integer, Boolean>() {
            @Override
            public Boolean apply(Integer identifier) {
                // Sums progress over all rows and clones the last row to carry the total: rows
                // with progress 10, 20 and 30 give one info with progress 60. An empty list leaves
                // currentInfo null and the result false.
                List<DownloadInfo> list = CourseDataStore.findDownloads(getTargetId(), dataSource.getGroupId(), dataSource.getType());
                int size = list.size();
                DownloadInfo info = null;
                int progress = 0;
                for (int i = 0; i < size; i++) {
                    info = list.get(i);
                    progress += info.getProgress();
                }
                DownloadInfo loaded = null;
                if (info != null) {
                    loaded = info.clone();
                    loaded.setProgress(progress);
                }
                // Both fields are written under this task's monitor, the same lock handleStatus
                // and onEventRefreshUi hold.
                synchronized (DownloadTask.this) {
                    currentInfo = loaded;
                    infoList = list;
                }
                return loaded != null;

            }
        });
    }

    public void loadAndRefresh() {
        // Only successful loads reach the main thread, where status is copied from the summary and
        // the listener is told.
        loadInfoObservable().filter(new Predicate<Boolean>() {
            @Override
            public boolean test(Boolean aBoolean) {
                return aBoolean;
            }
        }).observeOn(MainScheduler.getScheduler()).map(new Function<Boolean, Boolean>() {
            @Override
            public Boolean apply(Boolean aBoolean) {
                if (currentInfo != null) {
                    status = currentInfo.getStatus();
                    notifyListener(currentInfo.getStatus());
                }
                return aBoolean;
            }
        }).subscribe();

    }

    /**
     * The listener is always reset; onDownloadChanged follows only for a non-zero status.
     */
    public void notifyListener(int status) {
        if (listener != null) {
            listener.reset();
        }
        if (status != 0) {
            if (listener != null) {
                listener.onDownloadChanged(currentInfo);
            }
        }
    }

    /**
     * Runs on the main thread with priority 100 and ignores events for other target ids.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public synchronized void onEventRefreshUi(DownloadEvent event) {
        if (event.info.getTarg_id().equals(getTargetId())) {
            currentInfo = event.info;
            status = currentInfo.getStatus();
            notifyListener(currentInfo.getStatus());
        }
    }

    public void checkAndResume() {
        loadInfoObservable().observeOn(MainScheduler.getScheduler()).map(new Function<Boolean, Boolean>() {
            @Override
            public Boolean apply(Boolean aBoolean) {
                // A loaded summary with status 3 is queued again through action 0, and other
                // statuses, 5 included, need nothing. When nothing loaded, status still holds the
                // 0 set at the start of the load unless an event changed it, so action 0 normally
                // runs.
                if (aBoolean) {
                    int status = currentInfo.getStatus();
                    if (status != 5) {
                        if (status == 3) {
                            handleStatus(0);
                        }
                    }
                } else {
                    handleCurrentStatus();
                }
                return aBoolean;
            }
        }).subscribe();
    }

    public void handleCurrentStatus() {
        handleStatus(status);
    }


    public DownloadService.DownloadBinder getService() {
        return MyApplication.getDownloadBinder();
    }

    public String getTargetId() {
        return dataSource.getTargetId();
    }

    public void removeFromService() {
        getService().removeTask(getTargetId());
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
