/*
 * Callback that DownloadQueue invokes with copies of download records that carry progress.
 */
package app.download;

import com.callerix.cloudclassroom_gxygwypx.download.DownloadInfo;

public interface DownloadListener2 {
  void onDownloadUpdated(DownloadInfo downloadInfo);
}
