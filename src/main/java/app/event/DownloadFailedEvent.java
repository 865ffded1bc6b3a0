package app.event;

import com.callerix.cloudclassroom_gxygwypx.download.DownloadInfo;

/** Posted by a download queue when an item's download failed. */
public class DownloadFailedEvent {

    public final DownloadInfo info;

    public DownloadFailedEvent(DownloadInfo info) {
        this.info = info;
    }
}
