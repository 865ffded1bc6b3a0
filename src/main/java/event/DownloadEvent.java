package event;

import com.callerix.cloudclassroom_gxygwypx.download.DownloadInfo;

/** A download's new state, posted by the download service for the rows, tasks and lists showing it. */
public class DownloadEvent {

    public final DownloadInfo info;

    public DownloadEvent(DownloadInfo info) {
        this.info = info;
    }
}
