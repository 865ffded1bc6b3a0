/*
 * Describes one download target: its type code, target and group ids, and save directory. It also
 * gives the DownloadInfo records the target expands into.
 */
package app.download;

import com.callerix.cloudclassroom_gxygwypx.download.DownloadInfo;

import java.util.List;

/**
 * 下载任务
 */
public interface DownloadTask {
  int DOWNLOAD_TYPE_COURSE = 0; //课程下载
  int DOWNLOAD_TYPE_RESOURCE = 1; //相关资源下载

  /**
   * 获取下载类型
   */
  int getType();

  /**
   * 获取下载目标id，自己指定一个目标id
   */
  String getTargetId();

  String getGroupId();  //组ID

  /**
   * 获取下载的根目录
   */
  String getBasePath();

  List<DownloadInfo> getDownloads();
}
