/*
 * Opens the learning centre tab of the main screen and taps each of its rows, checking which
 * screen every row starts and the extras it passes, chiefly the "type" and "url" values. It ends
 * by opening the learning records: one record row hands a year list to a web page, which then
 * loads the record address for user 10001 with a year added. The tap helper is shared by all these
 * checks: it clicks a view, takes the next started intent and asserts the target class before
 * returning the intent.
 */
package com.callerix.cloudclassroom_gxygwypx.clazz;

import static com.callerix.cloudclassroom_gxygwypx.clazz.ClassJobs.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.AppDriver;
import com.callerix.cloudclassroom_gxygwypx.ui.BaseWebActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseListActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.DownloadManageActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.LearnInterestActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.LearnRecordActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.MainActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.PersonalInfoActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.ResourceDownloadActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.SetActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The learning centre's rows, the learning records by year, and the cadre-college link. */
@RunWith(RobolectricTestRunner.class)
public class LearnCenterTest {
    @Before
    public void setUp() {
        AppDriver.startServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        AppDriver.stopServer();
    }

    /**
     * Clicks the view, takes the intent it started and asserts that it targets the given screen,
     * returning it so that callers can check its extras.
     */
    static Intent tap(Activity screen, int id, Class<?> opens) {
        AppDriver.click(screen, id);
        Intent next = AppDriver.nextStarted();
        assertEquals(opens.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void eachRowOpensItsScreenAndRecordsOpenByYear() {
        MainActivity main = ClassJobs.start();
        // Tab 2 is the learning centre; idling lets it build its views before they are clicked.
        main.mTabHost.setCurrentTab(2);
        AppDriver.idle();
        // Each pair is a row's view id and the "type" extra CourseListActivity must receive; for
        // example, the required-courses row passes 102 and the unfinished row passes 11.
        int[][] lists = {{R.id.rl_course_obligatory, 102}, {R.id.rl_course_elective, 101}, {R.id.rl_course_un_complete, 11},
            {R.id.rl_course_finish, 104}, {R.id.rl_learn_collect, 105}};
        for (int[] row : lists) {
            // The default of 0 never equals any expected value, so a missing extra fails the
            // check.
            assertEquals(row[1], tap(main, row[0], CourseListActivity.class).getIntExtra("type", 0));
        }
        tap(main, R.id.rl_learn_download, DownloadManageActivity.class);
        tap(main, R.id.rl_recourse_download, ResourceDownloadActivity.class);
        // The interest row passes type 1 to its own screen, not to the course list.
        assertEquals(1, tap(main, R.id.rl_interest, LearnInterestActivity.class).getIntExtra("type", 0));
        tap(main, R.id.rl_set, SetActivity.class);
        tap(main, R.id.view_top, PersonalInfoActivity.class);
        // The exam row opens a web page whose address carries user 10001 and whose type extra is
        // -1.
        Intent exam = tap(main, R.id.rl_exam, BaseWebActivity.class);
        assertEquals("https://learning.example/device/exam_user_list.do?user_id=10001", exam.getStringExtra("url"));
        assertEquals(-1, exam.getIntExtra("type", 0));
        // the cadre-college row (shown by other flavours) opens the address zwy_login gives
        assertEquals("https://www.portal.example/zwy/login.do?account=zs_cela", tap(main, R.id.rl_cela, BaseWebActivity.class).getStringExtra("url"));

        // the records, each a page the year picker narrows down
        Activity records = AppDriver.open(tap(main, R.id.rl_learn_record, LearnRecordActivity.class));
        // The records screen loads its rows asynchronously, so the list is polled below.
        RecyclerView list = records.findViewById(R.id.recyclerView);
        AppDriver.waitFor("the records", () -> texts(list, R.id.tv).equals(Arrays.asList("培训班学习档案", "课程学习档案")));
        // Row 0 is the class learning record; its intent carries the page address, type 1 and the
        // years to choose from.
        ClassJobs.tap(list, 0, 0);
        Intent record = AppDriver.nextStarted();
        assertEquals("https://learning.example/device/user_record/classes.do", record.getStringExtra("url"));
        assertEquals(1, record.getIntExtra("type", 0));
        // The years arrive newest first as a serializable list.
        assertEquals(Arrays.asList("2025", "2024", "2023"), record.getSerializableExtra("year"));
        BaseWebActivity page = (BaseWebActivity) AppDriver.open(record);
        // The web view loads only after the screen has started, so the last loaded URL is polled
        // until it is set.
        AppDriver.waitFor("the page", () -> shadowOf(page.webView).getLastLoadedUrl() != null);
        // Only the prefix is compared: the page appends user_id and a year, and the year chosen is
        // not checked.
        assertTrue(shadowOf(page.webView).getLastLoadedUrl().startsWith("https://learning.example/device/user_record/classes.do?user_id=10001&year="));
    }
}
