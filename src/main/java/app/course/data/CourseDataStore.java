/*
 * Static helpers over LitePal tables for courses, courseware (ScormBean), study records
 * (ScormStudy), download records (DownloadInfo) and resources. No state is kept between calls, so
 * each method reads or writes the database directly. Download records link to a course through
 * group_id, which the queries here match against the course id, and to courseware through targ_id,
 * matched against sco_id. Several helpers build on others: findDownloadingCourses prunes through
 * deleteGroupDownloads, the courseware lists resolve each record through findScorm, and
 * resetStudyProgress combines findStudiesOfCourse with findScorm.
 */
package app.course.data;

import android.content.ContentValues;

import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.DownloadSortBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JsonResourceBean;
import com.callerix.cloudclassroom_gxygwypx.bean.ResourceDownload;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormBean;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormStudy;
import com.callerix.cloudclassroom_gxygwypx.download.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class CourseDataStore {
	/**
	 * Sums max_size over every type-0, status-5 record whose group_id equals courseId. For
	 * example, records of 100 and 250 give 350, and no records give 0.
	 */
	public static long sumDownloadSize(int courseId, int groupId) {
		List<DownloadInfo> downloadInfoList =
				LitePal.where("status = ? and type = ? and group_id = ?", "5", "0",
						"" + courseId).find(DownloadInfo.class);
		long size = 0;
		for (DownloadInfo downloadInfo : downloadInfoList) {
			size += downloadInfo.max_size;
		}
		return size;
	}

	/**
	 * 保存学习数据
	 * @param courseStudy
	 */
	public static void saveStudy(ScormStudy courseStudy) {
		courseStudy.save();
	}

	/**
	 * 课程id有效时先删除同一课程id的旧数据再保存，防止重复插入
	 */
	public static void saveCourse(CourseBean courseBean) {
		// Ids of zero or below skip the delete, so rows with such ids are not deduplicated here.
		if (0 < courseBean.course_id) {
			deleteCourse(courseBean);
		}
		courseBean.save();
	}

	/**
	 * Removes every course row and every study record with this course id; download records stay
	 * until deleteGroupDownloads removes them.
	 */
	public static void deleteCourseData(int courseId, int userCourseId) {
		LitePal.deleteAll(CourseBean.class, "course_id = ?", "" + courseId);
		LitePal.deleteAll(ScormStudy.class, "course_id = ?", "" + courseId);
	}

	/**
	 * 查找课件数据
	 * @param ref 符号id/识别码
	 * @param courseId
	 * @return ScormBean
	 */
	public static ScormBean findScormByRef(String ref, String courseId) {
		// findFirst yields null when no courseware matches both the reference and the course id.
		return LitePal.where("identifierref = ? and course_id = ?", ref, courseId)
				.findFirst(ScormBean.class);
	}

	public static void saveScorm(ScormBean scormBean) {
		scormBean.save();
	}


	public static void saveResourceData(JsonResourceBean.Data data) {
		data.save();
	}

	public static JsonResourceBean.Data findResourceData(String fileId) {
		// Returns the first row with this file id, or null if there is none.
		return LitePal.where("file_id = ?", fileId).findFirst(JsonResourceBean.Data.class);
	}

	public static void deleteResourceData(String fileId) {
		LitePal.deleteAll(JsonResourceBean.Data.class, "file_id = ?", fileId);
	}

	public static ScormStudy findLatestStudy(int courseId) {
		// Ordering by last_learn_time descending makes findFirst return the course's most recently
		// learned record, or null when the course has none.
		return LitePal.where("course_id = ?", "" + courseId).order("last_learn_time desc")
				.findFirst(ScormStudy.class);
	}

	public static List<ResourceDownload> findResourceDownloads() {
		return LitePal.where("downloadState = 4 ").find(ResourceDownload.class);
	}

	/**
	 * 按用户课程id更新学习记录的课程id
	 * @param course 课程数据
	 */
	public static void updateUserCourseId(CourseBean course) {
		// Writes the course's course_id onto every study row whose user_course_id matches, so
		// course_id lookups such as findStudiesOfCourse then find those rows.
		ContentValues values = new ContentValues();
		values.put("course_id", course.course_id);
		LitePal.updateAll(ScormStudy.class, values, "user_course_id = ?", "" + course.user_course_id);
	}

	public static void deleteCourse(CourseBean course) {
		// Deletes every row carrying this course_id, not only the row of the object passed in.
		LitePal.deleteAll(CourseBean.class, "course_id= ? ", "" + course.course_id);
	}

	/**
	 * 表里面存在该课程编号 则保存数据
	 * @param sort
	 */
	public static void saveSortIfExists(DownloadSortBean sort) {
		// When no row has this course_no, nothing is written.
		if (null != LitePal.where("course_no = ?", sort.course_no).findFirst(DownloadSortBean.class)) {
			sort.save();
		}
	}

	public static List<ScormStudy> findStudiesByUserCourse(String userCid) {
		List<ScormStudy> studies =
				LitePal.where("user_course_id = ? ", userCid).find(ScormStudy.class);
		// Callers always get a list, which is empty when nothing matches.
		if (null != studies) {
			return studies;
		} else {
			return new ArrayList<>();
		}
	}

	/**
	 * 按课程id(group_id)去重下载记录，返回表里存在的课程；不存在的课程则删除其下载记录
	 * @return
	 */
	public static List<CourseBean> findDownloadingCourses() {
		// Type-0, status-5 records are fetched and then reduced to one per group_id.
		List<DownloadInfo> downloadingInfos =
				LitePal.where("status = ? and type = ?", "5", "0").find(DownloadInfo.class);
		// For each i, the inner loop walks from the end down to i+1 and removes later records that
		// share i's group_id. Removing from the back keeps indices below j valid, and size() is
		// re-read on each pass. For example, group ids A,B,A,C,B shrink to A,B,C, keeping first
		// occurrences. An empty list skips the loop.
		for (int i = 0; i < downloadingInfos.size() - 1; i++) {
			for (int j = downloadingInfos.size() - 1; j > i; j--) {
				if (downloadingInfos.get(j).group_id.equals(downloadingInfos.get(i).group_id)) {
					downloadingInfos.remove(j);
				}
			}
		}
		// 数据精简之后，切实在表里面存在的数据id
		List<CourseBean> list = new ArrayList<>();
		String[] ids = new String[downloadingInfos.size()];
		for (int i = 0; i < downloadingInfos.size(); i++) {
			ids[i] = downloadingInfos.get(i).group_id;
			// A course only counts when its row has a non-zero user_course_id.
			CourseBean course = LitePal.where("course_id = ? and user_course_id <> 0",
					downloadingInfos.get(i).group_id).findFirst(CourseBean.class);
			if (null != course) {
				list.add(course);
			} else {
				// Otherwise every type-0 download of that group is deleted, whatever its status,
				// so later calls no longer see that group.
				deleteGroupDownloads(downloadingInfos.get(i).group_id, 0);
			}
		}
		return list;
	}

	public static List<ScormBean> findScormBeansOfCourse(CourseBean course) {
		List<ScormBean> beans = new ArrayList<>();
		List<DownloadInfo> downloadingInfos =
				LitePal.where("status = ? and type = ? and group_id = ?", "5",
						"0", course.course_id + "")
						.find(DownloadInfo.class);

		if (null != downloadingInfos && 0 < downloadingInfos.size()) {
			for (int i = 0; i < downloadingInfos.size(); i++) {
				// Each record maps to the courseware whose sco_id equals its targ_id in the same
				// course. findScorm can return null, so the list holds one entry per record, nulls
				// included.
				beans.add(findScorm(downloadingInfos.get(i).targ_id,
						downloadingInfos.get(i).group_id));
			}
		}

		return beans;
	}

	public static CourseBean findCourse(String courseId) {
		return LitePal.where("course_id = ?", courseId).findFirst(CourseBean.class);
	}

	public static List<ScormStudy> findStudiesWithSessionTime() {
		// Only study records with a positive session_time are returned, across all courses.
		return LitePal.where("session_time > ?", "0").find(ScormStudy.class);
	}

	public static List<ScormStudy> findStudiesOfCourse(int courseId) {
		// These are the same study records as in findStudiesWithSessionTime, narrowed to one
		// course.
		return LitePal.where("session_time > ? and course_id = ?", "0",courseId + "")
				.find(ScormStudy.class);
	}

	/**
	 * 统计该课程中状态为5的下载记录数
	 */
	public static int countCourseDownloads(CourseBean course) {
		List<DownloadInfo> downloadInfos =
				LitePal.where("status = ? and type = ? and group_id = ?", "5",
						"0", course.course_id + "")
						.find(DownloadInfo.class);
		// Counts only type-0, status-5 records whose group_id equals the course id.
		return null != downloadInfos ? downloadInfos.size() : 0;
	}

	public static int countDownloading() {
		List<DownloadInfo> infos =
				LitePal.where("status = ? and type = ?", "5", "0").find(DownloadInfo.class);
		return null != infos ? infos.size() : 0;
	}

	public static void deleteGroupDownloads(String courseId, int type) {
		// Matches on type and group only, so records of every status are deleted.
		LitePal.deleteAll(DownloadInfo.class, "type = ? and group_id = ?", "" + type, courseId);
	}


	public static void deleteDownloads(String targId, String location, int whichDownload) {
		LitePal.deleteAll(DownloadInfo.class,
				"type = ? and targ_id = ? and group_id = ?", "" + whichDownload, targId,
				location);
	}

	/**
	 * 按 targ_id 分组取状态为2、1、4的记录，再取出每组的全部下载记录
	 */
	public static List<List<DownloadInfo>> groupDownloadsByTarget() {
		List<List<DownloadInfo>> lists = new ArrayList<>();
		List<DownloadInfo> downloadingInfos =
				LitePal.where(
						"status = ? or status = ? or status = ? group by targ_id",
						"2",
						"1", "4")
						.order("targ_id")
						.find(DownloadInfo.class);
		for (DownloadInfo downloadInfo : downloadingInfos) {
			// Each grouped record seeds a second query for all records with its targ_id and
			// group_id, ordered by targ_id_deputy. This query does not filter on status or type,
			// so each inner list holds the whole set for that target.
			List<DownloadInfo> childInfos =
					LitePal.where("targ_id = ? and group_id = ?", downloadInfo.getTarg_id(),
							downloadInfo.group_id)
							.order("targ_id_deputy")
							.find(DownloadInfo.class);
			lists.add(childInfos);
		}
		return lists;
	}

	/**
	 * 获取当前组的下载状态
	 * @param courseId
	 * @return
	 */
	public static int getDownloadStatus(String targId, String courseId) {
		DownloadInfo
				data = LitePal.where("targ_id= ? and group_id = ? and type = 0 ",
						targId, courseId + "").findFirst(DownloadInfo.class);
		// Returns 0 when no type-0 record matches, which callers cannot tell apart from a stored
		// status of 0.
		return null != data ? data.status : 0;

	}

	public static int countUnfinished() {
		List<DownloadInfo> infos =
				LitePal.where("status != ? and type = ?", "5", "0").find(DownloadInfo.class);
		return null != infos ? infos.size() : 0;
	}

	public static List<ScormBean> findUnfinishedScorm() {
		List<ScormBean> beans = new ArrayList<>();
		List<DownloadInfo> downloadingInfos =
				LitePal.where("status != ? and type = ?", "5", "0").find(DownloadInfo.class);

		if (null != downloadingInfos && 0 < downloadingInfos.size()) {
			for (int i = 0; i < downloadingInfos.size(); i++) {
				// Same mapping as findScormBeansOfCourse, but over unfinished records of every
				// course, so null entries can appear here as well.
				beans.add(findScorm(downloadingInfos.get(i).targ_id,
						downloadingInfos.get(i).group_id));
			}
		}

		return beans;
	}

	/**
	 * synchronized on the class, so concurrent calls to this method run one at a time; the other
	 * methods here are not synchronized.
	 */
	public static synchronized List<DownloadInfo> findDownloads(String targId, String location, int type) {
		List<DownloadInfo> downloads = LitePal.where("type = ? and targ_id = ? and group_id = ?", ""+ type, targId, location)
				.order("targ_id_deputy").find(DownloadInfo.class);
		return downloads;
	}

	public static void saveDownload(DownloadInfo downloadInfo, int type) {
		downloadInfo.save();
	}

	/**
	 * @param sco   资源id
	 * @param group 课程id
	 * @return
	 */
	public static ScormBean findScorm(String sco, String group) {
		// Returns null when no courseware matches.
		return LitePal.where("sco_id = ? and course_id = ?", sco, group)
				.findFirst(ScormBean.class);
	}

	public static ScormStudy findStudy(String objectSco, int courseId, int userCourseId) {
		// All three keys must match; findStudyBySco drops the user_course_id condition.
		return LitePal.where("sco_id= ? and course_id = ? and user_course_id = ?", objectSco,
				courseId + "", userCourseId + "").findFirst(ScormStudy.class);
	}

	public static ScormStudy findStudyBySco(String sco, String id) {
		return LitePal.where("sco_id = ? and course_id = ?", sco, id)
				.findFirst(ScormStudy.class);
	}

	/**
	 * 将该课程下存在课件的学习记录的学习次数与学习时长清零
	 * @param courseId
	 * @param userCourseId
	 */
	public static void resetStudyProgress(int courseId, int userCourseId) {
		ContentValues values = new ContentValues();
		values.put("learn_times", 0);
		values.put("session_time", 0);
		// Only records with a positive session_time are listed, so rows that have been reset are
		// not picked up on a later call.
		List<ScormStudy> list = CourseDataStore.findStudiesOfCourse(courseId);
		if (null != list && 0 < list.size()) {
			for (ScormStudy study : list) {
				// Study records whose courseware row is missing keep their counters.
				if (findScorm(study.sco_id, study.course_id + "") != null) {
					// This update hits every row of the course with this sco_id, including rows of
					// other user_course_ids. Duplicate sco_ids in the list just repeat the same
					// update.
					LitePal.updateAll(ScormStudy.class, values, "course_id=? and sco_id=?",
							courseId + "", study.sco_id);
				}


			}
		}
	}


}
