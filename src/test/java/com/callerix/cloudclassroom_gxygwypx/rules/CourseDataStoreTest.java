/*
 * Exercises CourseDataStore's save and query methods against the app's SQLite database under
 * Robolectric. Three static helpers each fill a CourseBean, DownloadInfo or ScormStudy from a few
 * fields and save it through the store. Each test seeds rows with them, then checks what the
 * queries return: that saving a course again replaces it, the list of downloaded courses and its
 * counts, the grouping of unfinished downloads by target, and the latest study of a course.
 */
package com.callerix.cloudclassroom_gxygwypx.rules;

import static org.junit.Assert.assertEquals;

import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormStudy;
import com.callerix.cloudclassroom_gxygwypx.download.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

import app.course.data.CourseDataStore;

/** CourseDataStore's queries, on the SQLite database the app opens. */
@RunWith(RobolectricTestRunner.class)
public class CourseDataStoreTest {

    static void course(int courseId, int userCourseId, String name) {
        CourseBean course = new CourseBean();
        course.course_id = courseId;
        course.user_course_id = userCourseId;
        course.course_name = name;
        CourseDataStore.saveCourse(course);
    }

    static void download(String target, String deputy, String group, int status, long size) {
        DownloadInfo info = new DownloadInfo();
        info.targ_id = target;
        info.targ_id_deputy = deputy;
        info.group_id = group;
        info.status = status;
        info.max_size = size;
        CourseDataStore.saveDownload(info, 0);
    }

    static void study(String sco, int courseId, String lastLearned) {
        ScormStudy study = new ScormStudy();
        study.sco_id = sco;
        study.course_id = courseId;
        study.last_learn_time = lastLearned;
        CourseDataStore.saveStudy(study);
    }

    @Test
    public void savingACourseAgainReplacesIt() {
        course(101, 7, "旧名");
        // The course_id and user_course_id are the same as before, and the assertions expect one
        // row carrying the second name, so saveCourse replaces the existing row instead of adding
        // one.
        course(101, 7, "新名");
        assertEquals(1, LitePal.where("course_id = ?", "101").find(CourseBean.class).size());
        assertEquals("新名", CourseDataStore.findCourse("101").course_name);
    }

    @Test
    public void downloadedCoursesAreListedOnceEachAndRecordsOfUnjoinedCoursesAreDropped() {
        course(101, 7, "已加入");
        // Course 103 has user_course_id 0, and course 102 has no saved course at all; the test
        // expects neither of them to be listed, even though each has a status-5 download.
        course(103, 0, "未加入");
        download("1011", "1011_0", "101", 5, 300);
        download("1012", "1012_0", "101", 5, 200);
        // This row is at status 2 while the others are at 5. The size sum expected for course 101
        // is 300 + 200 = 500, so this row's 999 is left out.
        download("1013", "1013_0", "101", 2, 999);
        download("1031", "1031_0", "103", 5, 50);
        download("1021", "1021_0", "102", 5, 70);
        // The counts below are taken after this call, and countDownloading is expected to be 2,
        // matching course 101's two status-5 files rather than all four status-5 rows saved.
        List<CourseBean> courses = CourseDataStore.findDownloadingCourses();
        assertEquals(1, courses.size());
        assertEquals(101, courses.get(0).course_id);
        assertEquals(2, CourseDataStore.countDownloading());
        assertEquals(500, CourseDataStore.sumDownloadSize(101, 0));
    }

    @Test
    public void unfinishedDownloadsComeBackOneListPerTargetInFileOrder() {
        // A_1 is saved before A_0, yet the list comes back as "A_0 A_1", so files within a target
        // are ordered by deputy, not by insertion. A's status-5 file is listed because the target
        // also has an unfinished one.
        download("A", "A_1", "101", 2, 0);
        download("A", "A_0", "101", 5, 0);
        download("B", "B_0", "101", 4, 0);
        // C, whose only file is at status 5, and D, at status 3, are expected to be absent; B, at
        // status 4, forms its own list.
        download("C", "C_0", "101", 5, 0);
        download("D", "D_0", "101", 3, 0);
        List<String> lists = new ArrayList<>();
        for (List<DownloadInfo> files : CourseDataStore.groupDownloadsByTarget()) {
            StringBuilder deputies = new StringBuilder();
            for (DownloadInfo file : files) {
                deputies.append(file.targ_id_deputy).append(' ');
            }
            lists.add(deputies.toString().trim());
        }
        assertEquals(List.of("A_0 A_1", "B_0"), lists);
    }

    @Test
    public void latestStudyIsTheOneLearnedLast() {
        study("1011", 101, "2024-05-01 09:30:00");
        study("1012", 101, "2024-05-02 08:00:00");
        study("1021", 102, "2024-06-01 00:00:00");
        // 1012 has the later last_learn_time of course 101's two rows. 1021 is later still but
        // belongs to course 102, so the query must filter by course before picking the latest.
        assertEquals("1012", CourseDataStore.findLatestStudy(101).sco_id);
    }
}
