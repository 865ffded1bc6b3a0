/*
 * Drives one long scenario against the backend that AppDriver starts before each test and stops
 * after it: the user's own classes, the refusal of an ended class, the enrolment tab with a
 * class's intro and locked courses, enrolling, the user's own class's courses, and the home class
 * list. Each step taps views through ClassJobs helpers and then waits with AppDriver.waitFor until
 * the asynchronously loaded lists hold the expected texts. The enrolment step swaps two server
 * routes so that system-time requests are held until the detail screen has been left, and then
 * checks that no class_course request follows. The steps depend on their order: later checks rely
 * on the screen being left and on the enrolment recorded on the server.
 */
package com.callerix.cloudclassroom_gxygwypx.clazz;

import static com.callerix.cloudclassroom_gxygwypx.clazz.ClassJobs.text;
import static com.callerix.cloudclassroom_gxygwypx.clazz.ClassJobs.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.AppDriver;
import com.callerix.cloudclassroom_gxygwypx.fragment.ClassCourseFragment;
import com.callerix.cloudclassroom_gxygwypx.fragment.ClassIntroFragment;
import com.callerix.cloudclassroom_gxygwypx.fragment.ThematicClassFragment;
import com.callerix.cloudclassroom_gxygwypx.ui.ClassDetailActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseDetailActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.HomeClassActivity;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import app.util.StringUtil;

import event.ClazzChangedEvent;
import event.EventBusHelper;
import server.BackendServer;

/** Classes: my classes and those open for enrolment, the status check, the intro, enrolling, the class's courses. */
@RunWith(RobolectricTestRunner.class)
public class ClassesTest {
    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    @After
    public void tearDown() {
        AppDriver.stopServer();
    }

    @Test
    public void enrolInAClassAndLearnInOnesOwn() {
        // The first tab of the class fragment lists the user's own classes, two here, in the order
        // asserted.
        ThematicClassFragment tab = ClassJobs.classTab(ClassJobs.start());
        assertEquals(Arrays.asList("2024年春季公共管理培训班", "2023年秋季网络安全培训班"), texts(tab.recyclerView, R.id.tv_class_name));
        // Only the first row is compared: get(0) of each column picks its course count, hours and
        // start date.
        assertEquals(Arrays.asList("课程：3门", "学时：10", "开班：2024-03-01"), Arrays.asList(texts(tab.recyclerView, R.id.tv_class_course_num).get(0),
                texts(tab.recyclerView, R.id.tv_class_period).get(0), texts(tab.recyclerView, R.id.tv_class_begin).get(0)));

        // a class that has ended is refused by the status check
        ClassJobs.tap(tab.recyclerView, 1, 0);
        // Row 1 is the class that ended; tapping it runs the status check, which answers with a
        // toast naming the end date and starts no activity, as the next line checks.
        ClassJobs.toast("培训班已于2023-12-31结束");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // the enrolment tab: the class opens on its intro, its courses locked until enrolled
        tab.tlTopIndicator.getTabAt(1).select();
        // Waiting for exactly one row keeps the next step from searching the old two-row list of
        // own classes.
        AppDriver.waitFor("the enrolment list", () -> texts(tab.recyclerView, R.id.tv_class_name).size() == 1);
        ClassDetailActivity detail = ClassJobs.openClass(tab, "法治能力提升班");
        // Waiting for the register label also ensures the detail data has loaded before the intro
        // and tabs are read.
        AppDriver.waitFor("the register button", () -> "我要报名".equals(text(detail, R.id.tv_register_status)));
        View intro = AppDriver.fragment(detail, ClassIntroFragment.class).getView();
        AppDriver.waitFor("the intro", () -> "提升依法行政能力的报名班。".equals(((android.widget.TextView) intro.findViewById(R.id.tv_class_introduction)).getText().toString()));
        assertEquals("2024-09-01 至 2030-12-31", ((android.widget.TextView) intro.findViewById(R.id.tv_class_time)).getText().toString());
        // A class not yet joined has two tabs; the user's own class below reaches three, the
        // toolbox being added.
        assertEquals(2, detail.tlTopIndicator.getTabCount());
        RecyclerView courses = AppDriver.fragment(detail, ClassCourseFragment.class).getView().findViewById(R.id.recyclerView);
        AppDriver.waitFor("the required courses", () -> texts(courses, R.id.tv_course_name).equals(Arrays.asList("依法行政专题讲座")));
        ClassJobs.tap(courses, 0, 0);
        // Tapping a course here shows this toast and opens nothing, because the application has
        // not been approved.
        assertEquals("报名审核通过后方可学习本班课程", AppDriver.latestToast());

        // enrolling: the application waits for approval; the class's renewed requests get their signing time only
        // once the screen has been left at once
        String time = URI.create(StringUtil.getInterfaces().system_time).getPath();
        // Only the paths are kept, because the server's routes map is keyed by path.
        String register = URI.create(StringUtil.getInterfaces().clazz_register).getPath();
        // The original handlers are kept so the replacements can delegate to them and so they can
        // be put back afterwards.
        BackendServer.Handler timeHandler = AppDriver.server.routes.get(time);
        BackendServer.Handler registerHandler = AppDriver.server.routes.get(register);
        // Released only after the screen has been left, so every held time request finishes after
        // that point.
        CountDownLatch gone = new CountDownLatch(1);
        // When registration arrives, the time route is first replaced with one that blocks on the
        // latch and then answers as usual, so each signing-time request sent after enrolling waits
        // until the screen is gone; the registration itself is then answered normally.
        AppDriver.server.routes.put(register, (p, r) -> {
            AppDriver.server.routes.put(time, (q, t) -> {
                gone.await();
                return timeHandler.handle(q, t);
            });
            return registerHandler.handle(p, r);
        });
        AppDriver.click(detail, R.id.tv_register_status);
        AppDriver.waitFor("the pending status", () -> "审核中".equals(text(detail, R.id.tv_register_status)));
        // The server now lists user 10001 among the applicants of class 202.
        assertTrue(AppDriver.server.find("classes", "id", "202").getAsJsonArray("applicants").toString().contains("10001"));
        ClassJobs.leave();
        // Calls recorded up to here were made before leaving; those after this index are checked
        // below.
        int sent = AppDriver.server.calls.size();
        AppDriver.server.routes.put(time, timeHandler);
        AppDriver.server.routes.put(register, registerHandler);
        // The routes are restored before the latch opens, so the held requests are answered by the
        // original handlers and later requests are no longer blocked.
        gone.countDown();
        // ClassJobs.quiet is polled until the held requests have been answered.
        AppDriver.waitFor("the held answers", ClassJobs::quiet);
        // The answers that arrived after leaving must not trigger a reload of the class's courses.
        assertFalse(AppDriver.server.calls.subList(sent, AppDriver.server.calls.size())
                .contains(URI.create(StringUtil.getInterfaces().class_course).getPath()));

        // one's own class, opened after leaving the other: required and optional courses, completed or not; a course opens
        assertNull(EventBusHelper.eventBus.getStickyEvent(ClazzChangedEvent.class));
        // Back on the own-classes tab; the detail screen opened from it is a new one.
        tab.tlTopIndicator.getTabAt(0).select();
        ClassDetailActivity own = ClassJobs.openClass(tab, "2024年春季公共管理培训班");
        // The third tab appears only once the class has loaded as one the user belongs to.
        AppDriver.waitFor("the toolbox tab", () -> own.tlTopIndicator.getTabCount() == 3);
        View page = AppDriver.fragment(own, ClassCourseFragment.class).getView();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        AppDriver.waitFor("the required courses", () -> texts(list, R.id.tv_course_name).equals(Arrays.asList("新时代公共管理概论", "党史学习读本")));
        // Row 0 is not completed, so its completed mark is hidden; row 1 is completed and shows
        // it.
        assertEquals(View.GONE, ClassJobs.rows(list).get(0).findViewById(R.id.iv_completed).getVisibility());
        assertEquals(View.VISIBLE, ClassJobs.rows(list).get(1).findViewById(R.id.iv_completed).getVisibility());
        ((TabLayout) page.findViewById(R.id.tl_top_indicator)).getTabAt(1).select();
        // The course page's own inner tab 1 switches the same list to the optional courses.
        AppDriver.waitFor("the optional courses", () -> texts(list, R.id.tv_course_name).equals(Arrays.asList("依法行政专题讲座")));
        ClassJobs.tap(list, 0, 0);
        Intent course = AppDriver.nextStarted();
        assertEquals(CourseDetailActivity.class.getName(), course.getComponent().getClassName());

        // the home page's class list shows every class
        HomeClassActivity home = AppDriver.launch(HomeClassActivity.class,
                new Intent(own, HomeClassActivity.class).putExtra("class_title", "培训班"));
        // The home list has three rows, one more than the own-classes tab, which showed two.
        AppDriver.waitFor("the home classes", () -> texts(home.recyclerView, R.id.tv_class_name).size() == 3);
    }
}
