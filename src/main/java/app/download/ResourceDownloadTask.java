/*
 * Describes the download of one toolbox resource. The ids come from the resource's id and tool_id,
 * and the file goes in the tool's folder. When nothing is stored, a single fallback record is
 * built from file_url, with the whole resource serialized as its JSON.
 */
package app.download;

import android.net.Uri;

import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.JsonResourceBean;
import com.callerix.cloudclassroom_gxygwypx.download.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

import app.util.GsonHolder;

public class ResourceDownloadTask extends BaseDownloadTask {
  public JsonResourceBean.Data data;

  public ResourceDownloadTask(JsonResourceBean.Data data) {
    setData(data);
  }

  @Override public int getType() {
    return DownloadTask.DOWNLOAD_TYPE_RESOURCE;
  }

  @Override public String getTargetId() {
    return data.id + "";
  }

  @Override public String getGroupId() {
    return data.tool_id + "";
  }

  /**
   * Every resource with the same tool_id shares this folder. createDownloadInfo prefixes each
   * filename with the target id to keep names apart.
   */
  @Override public String getBasePath() {
    return MyApplication.getToolBoxFile(data.tool_id + "").getAbsolutePath() + "/";
  }

  @Override public List<DownloadInfo> getFallbackDownloads() {
    List<DownloadInfo> downloads = new ArrayList<DownloadInfo>();
    String url = data.file_url;
    downloads.add(createDownloadInfo(url, 100));
    return downloads;
  }

  /**
   * The filename is the URL's last path segment prefixed with the target id, so id 7 and
   * .../docs/a.pdf give <tool dir>/7_a.pdf. The percentage is clamped to 0..100.
   */
  public DownloadInfo createDownloadInfo(String url, int percentage) {
    Uri uri = Uri.parse(url);
    List<String> pathList = uri.getPathSegments();
    String filename = pathList.get(pathList.size() - 1);

    String targetId = getTargetId();
    DownloadInfo downloadInfo = new DownloadInfo();
    downloadInfo.setType(getType());
    downloadInfo.setFile_path(getBasePath() + getTargetId() + "_" + filename);
    downloadInfo.setDownload_url(url);
    downloadInfo.setTarg_id(targetId);
    downloadInfo.objectJson = GsonHolder.getGson().toJson(data);
    downloadInfo.group_id = getGroupId();
    if (percentage < 0) {
      percentage = 0;
    }
    if (percentage > 100) {
      percentage = 100;
    }
    downloadInfo.setPercentage(percentage);
    return downloadInfo;
  }

  public void setData(JsonResourceBean.Data data) {
    this.data = data;
  }
}
