/*
 * Describes the download of one course section, a ScormBean inside a CourseBean. The ids come from
 * the section, and files are saved in a per-section folder under the course's download directory.
 * When nothing is stored, the records are built from the section's type and the course's
 * definition setting. Each record carries the section's sn, its group id, and a JSON blob holding
 * the course and section names. Building the fallback list also attaches the course to the section
 * and saves the section through CourseDataStore.
 */
package app.download;

import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormBean;
import com.callerix.cloudclassroom_gxygwypx.download.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

import app.course.data.CourseDataStore;
import app.util.AppSession;
import app.util.GsonHolder;

public class CourseDownloadTask extends BaseDownloadTask {
  public CourseBean course;
  public ScormBean sco;

  public CourseDownloadTask(CourseBean course, ScormBean sco) {
    this.course = course;
    this.sco = sco;
  }

  @Override public int getType() {
    return DOWNLOAD_TYPE_COURSE;
  }

  @Override public String getTargetId() {
    return sco.sco_id;
  }

  @Override public String getGroupId() {
    return sco.course_id + "";
  }

  /**
   * Produces a path such as <course dir>/<sco_id>/. Because it ends with a slash,
   * createDownloadInfo appends the filename directly.
   */
  @Override public String getBasePath() {
    return MyApplication.getCourseDownloadDir(course.course_no).getAbsolutePath() + "/" +
        getTargetId() + "/";
  }

  @Override public List<DownloadInfo> getFallbackDownloads() {
    List<DownloadInfo> result = new ArrayList<>();
    String url;
    String fullName;
    Integer definition = course.definition;
    // Types 5 and 1 give one .mp4 record, type 2 gives one .mp3 record, and type 4 gives a file
    // named after the URL. Any other type leaves the list empty, but the section is still saved.
    if (sco.type == 5 || sco.type == 1) {
      url = sco.url;
      fullName = sco.sco_id + ".mp4";
      // When the course definition is not 2, the record is <sco_id>.mp4 taken from sco.url. When
      // it is 2, the user's download definition chooses both the URL and the name, so definition 3
      // gives <course_no>_H.mp4 from url_HD.
      if (definition == 2) {  //多码率
        definition = AppSession.getInstance().getDefinitionDownload();
        fullName = buildFileName(course.course_no, definition);
        url = pickUrl(sco, definition);
      }
      result.add(createDownloadInfo(fullName, url, 100));
    } else if (sco.type == 2) {
      result.add(createDownloadInfo(sco.sco_id + ".mp3", sco.url, 100));
    } else if (sco.type == 4) {
      url = sco.url;
      // Splitting on '/' keeps the text after the last slash, so a URL ending in .../notes.pdf is
      // saved as notes.pdf.
      String[] sp = url.split("/");
      fullName = sp[sp.length - 1];
      result.add(createDownloadInfo(fullName, url, 100));
    }

    sco.courseBean = course;   //保存下课程
    CourseDataStore.saveScorm(sco);
    return result;
  }

  /**
   * 下载信息中保存的课程与章节名称
   */
  public class CourseInfo {
    public String courseName;
    public String scoName;
  }

  /**
   * Builds a record for the current course and section, with the given filename appended to
   * getBasePath(). The percentage is clamped to 0..100, so 150 becomes 100 and -5 becomes 0.
   */
  public DownloadInfo createDownloadInfo(String filename, String url, int percentage) {
    String targetId = getTargetId();
    DownloadInfo downloadInfo = new DownloadInfo();
    downloadInfo.setType(getType());
    downloadInfo.setFile_path(getBasePath() + filename);
    downloadInfo.setDownload_url(url);
    downloadInfo.setTarg_id(targetId);
    downloadInfo.sn = sco.sn;

    CourseInfo courseInfo = new CourseInfo();
    courseInfo.courseName = course.course_name;
    courseInfo.scoName = sco.sco_name;
    downloadInfo.objectJson = GsonHolder.getGson().toJson(courseInfo);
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

  /**
   * Definition 1 selects url_fluent and definition 3 selects url_HD. Any other value, including 2,
   * keeps the plain url.
   */
  public final String pickUrl(ScormBean sco, int definition) {
    String result = sco.url;
    switch (definition) {
      case 1:  //低清
        result = sco.url_fluent;
        break;
      case 3:
        result = sco.url_HD;
        break;
      default:
        break;
    }
    return result;
  }

  /**
   * Pairs with pickUrl so that each definition gets its own file: 1 gives <courseNo>_L.mp4, 3
   * gives <courseNo>_H.mp4, and anything else gives <courseNo>.mp4.
   */
  public final String buildFileName(String courseNo, int definition) {
    String fullName = courseNo + ".mp4";
    switch (definition) {
      case 1:  //低清
        fullName = courseNo + "_L.mp4";
        break;
      case 3:
        fullName = courseNo + "_H.mp4";
        break;
      default:
        break;
    }
    return fullName;
  }

  public void setCourse(CourseBean course) {
    this.course = course;
  }

  public void setSco(ScormBean sco) {
    this.sco = sco;
  }
}
