package app.download;

import com.callerix.cloudclassroom_gxygwypx.download.DownloadService;

/**
 * The text a download row shows for a download status: 0 no record, 1 and 4 queued, 2 downloading
 * (with the speed the download service last measured, so a speed event refreshes it), 3 paused or
 * failed, 5 done.
 */
public class DownloadTextFormatter {

  public static String getStatusText(int status) {
    switch (status) {
      case 0:
        return "未下载";
      case 1:
      case 4:
        return "等待中";
      case 2:
        return "下载中 " + DownloadService.TrafficTimerTask.lastSpeed + "KB/s";
      case 3:
        return "已暂停";
      case 5:
        return "已下载";
      default:
        return "";
    }
  }
}
