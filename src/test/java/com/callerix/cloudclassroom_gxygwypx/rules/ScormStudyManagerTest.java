/*
 * Runs one study sync end to end. After a real login, the test saves a sco of course 102 locally
 * and records 90 s of study through ScormStudyManager. It then wraps the datetime, system_time and
 * study_sync routes to capture their traffic and calls syncNow. The posted data JSON is checked
 * field by field against the server's datetime answer and the course join, and the signature
 * against the system_time answer. Afterwards the server's study duration has grown by 90 and the
 * local row's session time is 0.
 */
package com.callerix.cloudclassroom_gxygwypx.rules;

import static org.junit.Assert.assertEquals;

import com.callerix.cloudclassroom_gxygwypx.AppDriver;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormBean;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.course.data.CourseDataStore;
import app.util.ScormStudyManager;
import server.BackendServer;

/** The study sync: the body it posts, its digest and signature, and the local time it clears after. */
@RunWith(RobolectricTestRunner.class)
public class ScormStudyManagerTest {
    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    @After
    public void tearDown() {
        AppDriver.stopServer();
    }

    @Test
    public void syncPostsTheStudiedTimeUnderTheServersDatetimeDigestThenClearsIt() throws Throwable {
        Rules.logIn();
        // zhangsan's join of course 102, as the server holds it
        JsonObject join = AppDriver.server.userCourse("10001", 102);
        // Read before the sync, so the increase the server records can be checked at the end.
        int studiedBefore = BackendServer.num(join, "study_duration");
        CourseBean course = new CourseBean();
        course.course_id = 102;
        // Taken from the server's join record, so the course entry in the sync matches that join.
        course.user_course_id = BackendServer.num(join, "user_course_id");
        ScormBean sco = new ScormBean();
        sco.sco_id = "1021";
        sco.course_id = "102";
        // identifierref is the value the sync sends as sco_id, instead of the local id 1021.
        sco.identifierref = "RES-1021";
        CourseDataStore.saveScorm(sco);
        // the player's record of 90 s studied, stopped at 45 s
        ScormStudyManager player = new ScormStudyManager(course, sco);
        player.addSessionTime(90);
        // The location is given in milliseconds; the body is expected to carry 45, which is 45000
        // / 1000.
        player.setLessonLocation(45000);
        player.saveStudy();
        // The recorders wrap the routes only after saveStudy, so they see just the calls made by
        // the sync.
        List<Map<String, Object>> datetimes = Rules.record("datetime");
        List<Map<String, Object>> times = Rules.record("system_time");
        List<Map<String, Object>> syncs = Rules.record("study_sync");

        // The assertions read the recorders right after this call with no wait, so the sync's
        // requests are done by the time it returns.
        ScormStudyManager.syncNow();

        Map<String, Object> sent = syncs.get(0);
        JsonObject sync = JsonParser.parseString((String) sent.get("data")).getAsJsonObject().getAsJsonObject("study_sync");
        String datetime = (String) Rules.answered(datetimes.get(0), "datetime");
        assertEquals("10001", sync.get("user_id").getAsString());
        assertEquals(datetime, sync.get("datetime").getAsString());
        // digest is md5(datetime + "CloudStudy"), computed from the datetime the server itself
        // answered.
        assertEquals(Rules.md5(datetime + "CloudStudy"), sync.get("digest").getAsString());
        JsonObject courseSync = sync.getAsJsonArray("course_sync").get(0).getAsJsonObject();
        assertEquals("102", courseSync.get("course_id").getAsString());
        assertEquals(course.user_course_id, courseSync.get("user_course_id").getAsInt());
        JsonObject studied = courseSync.getAsJsonArray("scorm_data").get(0).getAsJsonObject();
        assertEquals("RES-1021", studied.get("sco_id").getAsString());
        assertEquals(90, studied.get("session_time").getAsInt());
        assertEquals(45, studied.get("lesson_location").getAsInt());
        String time = (String) Rules.answered(times.get(0), "system_time");
        assertEquals(time + "." + Rules.md5("10001" + Rules.UUID_10001 + time), sent.get("signature"));
        // the server counted the time, and the app keeps none of it to send again
        assertEquals(studiedBefore + 90, BackendServer.num(join, "study_duration"));
        // The local row, looked up by sco 1021, course 102 and the join, has its session_time set
        // back to 0.
        assertEquals(0, CourseDataStore.findStudy("1021", 102, course.user_course_id).session_time);
    }
}
