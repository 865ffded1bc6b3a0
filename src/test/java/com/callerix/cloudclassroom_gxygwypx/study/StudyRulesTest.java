/*
 * Checks two rules behind playing, on the same backend, media player and helpers as the study
 * jobs: which path the player gets for the chosen definition or for a downloaded item, and how the
 * server's sco records merge into local ones when a course screen opens. The second test seeds
 * local ScormStudy rows before opening course 104, so the merge on open has both sides of each sco
 * to choose between.
 */
package com.callerix.cloudclassroom_gxygwypx.study;

import static com.callerix.cloudclassroom_gxygwypx.study.Study.MEDIA;
import static com.callerix.cloudclassroom_gxygwypx.study.Study.clickRow;
import static com.callerix.cloudclassroom_gxygwypx.study.Study.logIn;
import static com.callerix.cloudclassroom_gxygwypx.study.Study.openCourse;
import static com.callerix.cloudclassroom_gxygwypx.study.Study.play;
import static com.callerix.cloudclassroom_gxygwypx.study.Study.study;
import static com.callerix.cloudclassroom_gxygwypx.study.Study.wifi;
import static org.junit.Assert.assertEquals;

import com.callerix.cloudclassroom_gxygwypx.AppDriver;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormStudy;
import com.callerix.cloudclassroom_gxygwypx.download.DownloadInfo;
import com.callerix.cloudclassroom_gxygwypx.fragment.CoursePlayerFragment;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseDetailActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.download.CourseDownloadTask;
import app.util.AppSession;

/** The rules playing rests on: the media URL of a definition, and whose sco record wins. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Study.DeviceMediaPlayer.class)
public class StudyRulesTest {
    @Before
    public void setUp() {
        Study.setUp();
    }

    @After
    public void tearDown() {
        Study.tearDown();
    }

    @Test
    public void aDefinitionPicksItsMediaUrlAndADownloadedItemPlaysItsFile() {
        wifi();
        ActivityController<CourseDetailActivity> screen = openCourse(logIn(), 104);
        CourseDetailActivity detail = screen.get();
        CoursePlayerFragment player = detail.playerFragment;
        play(detail, 1);
        // standard (2), the course screen's start: url
        AppDriver.waitFor("playing", () -> player.player.isPlaying());
        assertEquals(MEDIA + "1041.mp4", player.player.getPlayPath());
        // in full screen a course of several definitions offers them: fluent (1) is url_fluent
        player.imgFullwindow.performClick();
        RuntimeEnvironment.setQualifiers("+land");
        screen.configurationChange();
        player.tvDefinition.performClick();
        // Row 1 of the definition list is fluent, stored in AppSession as 1, after which the
        // player reloads with the _L file.
        clickRow(player.definitionSelector.recyclerView, 1, 0);
        assertEquals(1, (int) AppSession.getInstance().getDefinitionPlay());
        AppDriver.waitFor("the fluent file", () -> (MEDIA + "1041_L.mp4").equals(player.player.getPlayPath()));
        // a downloaded item plays from its file, whatever the definition
        DownloadInfo file = new CourseDownloadTask(detail.course, detail.scormItems.get(2)).getDownloads().get(0);
        // Only the saved status 5 and the path matter here: the file itself is never written, yet
        // the player is handed file_path.
        file.status = 5;
        file.save();
        play(detail, 2);
        AppDriver.waitFor("the downloaded file", () -> file.file_path.equals(player.player.getPlayPath()));
    }

    @Test
    public void theServersScoRecordsMergeIntoTheLocalOnesTheNewerWinning() {
        MainActivity main = logIn();
        // what earlier playing on this device left: 1.1 before the server's record of it, 1.2 after
        local("1041", "2024-08-01 08:00:00", 50);
        local("1042", "2024-10-01 08:00:00", 7);
        openCourse(main, 104);
        // 1041's local time is before the server's record, so the server's time and location 4
        // replace it; 1042's local time is later, so its location 7 stays.
        assertEquals("2024-09-02 10:00:00", study("1041").last_learn_time);
        assertEquals(4, study("1041").lesson_location);
        assertEquals("2024-10-01 08:00:00", study("1042").last_learn_time);
        assertEquals(7, study("1042").lesson_location);
    }

    /**
     * Saves a local study row for zhangsan (user 10001) in course 104 with the given sco, time and
     * position, as earlier playing on the device would leave it.
     */
    static void local(String scoId, String time, int location) {
        ScormStudy study = new ScormStudy();
        study.sco_id = scoId;
        study.course_id = 104;
        study.user_course_id = 5002;
        study.user_id = 10001;
        study.last_learn_time = time;
        study.lesson_location = location;
        study.save();
    }
}
