/*
 * Returns the stored download records that CourseDataStore holds for this task's target id, group
 * id and type. When that lookup gives null or an empty list, it asks the subclass to build fresh
 * records instead.
 */
package app.download;

import com.callerix.cloudclassroom_gxygwypx.download.DownloadInfo;

import java.util.List;

import app.course.data.CourseDataStore;

public abstract class BaseDownloadTask implements DownloadTask{
  /**
   * 若有本地数据库数据则使用本地数据库，没有在使用本地拼出来的
   */
  @Override public final List<DownloadInfo> getDownloads() {
    List<DownloadInfo> result = CourseDataStore.findDownloads(getTargetId(), getGroupId(),
        getType());
    if(result != null && result.size() > 0) {
      return result;
    } else {
      return getFallbackDownloads();
    }
  }

  public abstract List<DownloadInfo> getFallbackDownloads();
}
