/*
 * Opens CourseListActivity with the title, type, category_type and strID extras the app's screens
 * pass, and checks which course ids each combination lists from the test server. Each test starts
 * at zhangsan's main screen with a Robolectric-built DownloadService returned to any bind of that
 * service, because removing an elective goes through the download binder. tearDown stops its
 * downloads, destroys it and clears the application's binder before the server stops. The helpers
 * wait on server call counts and pending callbacks, and drive pull-up and swipe gestures as the
 * widgets take them.
 */
package com.callerix.cloudclassroom_gxygwypx.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.AppDriver;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.download.DownloadService;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseDetailActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseListActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.MainActivity;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.http.NetworkClient;

/** The typed course lists: what each shows, paging by currentPage, the date filter, swipe removal. */
@RunWith(RobolectricTestRunner.class)
public class CourseListTest {
    /**
     * Main screen reached before each test; the swipe test opens its lists from its tabs.
     */
    MainActivity main;
    /**
     * The service instance that every bind of DownloadService connects to during a test.
     */
    DownloadService downloads;

    @Before
    public void setUp() {
        AppDriver.startServer();
        // the app binds its download service, which drops a removed elective's download; under
        // Robolectric a bind connects to the service the test names
        Application app = RuntimeEnvironment.getApplication();
        // The service is registered before Browse.main(), so a bind the app makes during start
        // already connects to it.
        downloads = Robolectric.buildService(DownloadService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, DownloadService.class),
                new ComponentName(app, DownloadService.class), downloads.binder);
        main = Browse.main();
    }

    @After
    public void tearDown() {
        downloads.binder.stopAll();
        downloads.onDestroy();
        // Clearing the static binder keeps later tests from reaching this test's destroyed
        // service.
        MyApplication.setDownloadBinder(null);
        AppDriver.stopServer();
    }

    @Test
    public void eachTypeShowsItsCoursesAndARowOpensTheCourse() {
        assertEquals(Arrays.asList(102, 103), ids(open("猜你喜欢", 0, 0, null)));
        // Type -3 lists different courses with category_type 5 and -11, so both extras must reach
        // the request.
        assertEquals(Arrays.asList(104, 101), ids(open("精品课程", -3, 5, null)));
        assertEquals(Arrays.asList(103, 101), ids(open("热门课程", -3, -11, null)));
        assertEquals(Arrays.asList(103, 101), ids(open("热门", 2, 0, null)));
        // Type 8 lists a subject's courses by strID: subject 403 holds 101 and 104.
        assertEquals(Arrays.asList(101, 104), ids(open("课程列表", 8, 0, "403")));
        assertEquals(Arrays.asList(102, 104), ids(open("未完成", 11, 0, null)));
        // the current year's tab is chosen first, and a year tab sends its year: 103 was completed
        // in 2025, nothing in the current year
        CourseListActivity completed = open("已完成", 104, 0, null);
        assertEquals(Arrays.asList(), ids(completed));
        // Tab 0 is the current year and the tabs count back from it, so 2025 is at this year minus
        // 2025; in 2026 that is position 1.
        assertEquals(Arrays.asList(103), ids(year(completed, LocalDate.now().getYear() - 2025)));
        assertEquals(Arrays.asList(), ids(year(completed, 0)));
        CourseListActivity compulsory = open("必修", 102, 0, null);
        assertEquals(Arrays.asList(104, 103), ids(compulsory));
        // the title popup's second entry: the compulsory courses not joined yet
        AppDriver.click(compulsory, R.id.iv_right);
        Browse.row(compulsory.rightPopup.recyclerView, 1).performClick();
        // The popup reloads the same screen, so the wait polls the same adapter until only 101
        // remains.
        AppDriver.waitFor("the courses not joined", () -> ids(compulsory).equals(Arrays.asList(101)));
        Browse.row(compulsory.recyclerView, 0).performClick();
        // A row opens the course detail with its course_id.
        assertEquals(101, Browse.next(CourseDetailActivity.class).getIntExtra("course_id", 0));
    }

    @Test
    public void newestPagesByCurrentPageAndFiltersByDays() {
        LocalDate today = LocalDate.now();
        int[][] daysAgo = {{101, 5}, {102, 10}, {104, 45}};
        // Online dates are set relative to today, so the ranges hold on any run date: 5 and 10
        // days fall within 30 and 60 days, and 45 only within 60.
        for (int[] course : daysAgo) {
            AppDriver.server.find("courses", "course_id", "" + course[0]).addProperty("online_date", today.minus(course[1], ChronoUnit.DAYS).toString());
        }
        CourseListActivity list = open("最新课程", -1, -1, null);
        assertEquals(Arrays.asList(101, 102), ids(list));
        // a pull up asks for page 2: nothing more within 30 days, so the page stays
        loadMore(list);
        assertEquals(Arrays.asList(101, 102), ids(list));
        // page has moved to 2 even though that page brought no rows.
        assertEquals(2, list.page);
        AppDriver.click(list, R.id.tv_B);
        // Range position 1 is the 60-day window, shown on tvB as 60天.
        Browse.row(list.rangeView.findViewById(R.id.recyclerView), 1).performClick();
        // The 60-day list still shows two rows at first, and 104 only arrives with the next
        // pull-up, so pages here hold two courses.
        AppDriver.waitFor("the 60-day list", () -> ids(list).size() == 2);
        assertEquals("60天", list.tvB.getText().toString());
        loadMore(list);
        AppDriver.waitFor("page 2", () -> ids(list).equals(Arrays.asList(101, 102, 104)));
    }

    @Test
    public void swipingRemovesAnElectiveAndAFavourite() {
        // Tab 2 is the learning centre, which holds the elective and favourite rows.
        main.mTabHost.setCurrentTab(2);
        AppDriver.idle();
        AppDriver.click(main, R.id.rl_course_elective);
        CourseListActivity electives = (CourseListActivity) AppDriver.open(Browse.next(CourseListActivity.class));
        // zhangsan's only elective is 102, whose user_courses record 5001 is checked gone below.
        AppDriver.waitFor("the electives", () -> ids(electives).equals(Arrays.asList(102)));
        swipeAndConfirm(electives);
        AppDriver.waitFor("the elective removed", () -> electives.adapter.getData().isEmpty());
        assertNull(AppDriver.server.find("user_courses", "user_course_id", "5001"));

        AppDriver.click(main, R.id.rl_learn_collect);
        CourseListActivity favourites = (CourseListActivity) AppDriver.open(Browse.next(CourseListActivity.class));
        AppDriver.waitFor("the favourites", () -> ids(favourites).equals(Arrays.asList(102)));
        swipeAndConfirm(favourites);
        AppDriver.waitFor("the favourite removed", () -> favourites.adapter.getData().isEmpty());
        // The server's favorites table ends up empty, not just the screen's list.
        assertEquals(0, AppDriver.server.list("favorites").size());
    }

    /**
     * Returns after the first load: either page has gone past 1 or the empty hint shows, which is
     * the case for the empty completed list.
     */
    CourseListActivity open(String title, int type, int categoryType, String strID) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseListActivity.class)
                .putExtra("title", title).putExtra("type", type).putExtra("category_type", categoryType).putExtra("strID", strID);
        CourseListActivity list = (CourseListActivity) AppDriver.open(intent);
        AppDriver.waitFor(title, () -> list.page > 1 || list.rlHintView.getVisibility() == View.VISIBLE);
        return list;
    }

    /** The list after its year tab at the position is chosen and answered. */
    static CourseListActivity year(CourseListActivity list, int position) {
        // Counting earlier completed-course requests lets only the year tab's own request end the
        // wait.
        int asked = Collections.frequency(AppDriver.server.calls, "/device/course_complete.do");
        list.tabLayout.getTabAt(position).select();
        // answered once the stand-in has seen the year's request and the screen has none pending
        AppDriver.waitFor("the year's courses", () -> Collections.frequency(AppDriver.server.calls, "/device/course_complete.do") > asked
                && NetworkClient.callbacks.getOrDefault(list, Collections.emptyList()).isEmpty());
        return list;
    }

    /**
     * Ids in adapter order, so the assertions check order as well as membership.
     */
    static List<Integer> ids(CourseListActivity list) {
        List<Integer> ids = new ArrayList<>();
        for (CourseBean course : list.adapter.getData()) ids.add(course.course_id);
        return ids;
    }

    /** A pull up, as SmartRefreshLayout takes it, and its answer. */
    static void loadMore(CourseListActivity list) {
        // The wait below needs two calls beyond this count, so a single new request does not end
        // it.
        int calls = AppDriver.server.calls.size();
        list.refreshLayout.autoLoadMore();
        // SmartRefreshLayout animates the load-more, so two seconds of main-looper time are run
        // for it to reach its load callback.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        AppDriver.waitFor("the next page", () -> AppDriver.server.calls.size() > calls + 1);
        AppDriver.idle();
    }

    /** A left swipe over the first row, its delete button, and the confirmation. */
    static void swipeAndConfirm(CourseListActivity list) {
        View row = Browse.row(list.recyclerView, 0);
        // Touches at the row's vertical middle so that every event lands on that row.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A drag from 250 to 150 to 50 pixels, 50 ms apart, is a 200-pixel leftward swipe.
        float[] xs = {250, 150, 50};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            list.recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, actions[i], xs[i], y, 0));
        }
        // The delete button is the first child of the popup window that the swipe shows.
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.getChildAt(0).performClick();
        AppDriver.idle();
        // confirm_btn in the confirmation dialog sends the removal.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        AppDriver.idle();
    }
}
