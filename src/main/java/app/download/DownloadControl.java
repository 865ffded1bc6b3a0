/*
 * Contract for a download controller: allow downloads by status, react to record changes, and
 * restart.
 */
package app.download;

import com.callerix.cloudclassroom_gxygwypx.download.DownloadInfo;

public interface DownloadControl {

  /**
   * 在此阶段是否允许下载
   */
  boolean isAllowed(int status);

  /**
   * 下载发生了变动
   */
  void onDownloadChanged(DownloadInfo downloadInfo);

  /**
   * 重新开始
   */
  void reset();
}
