/*
 * Drives the app under Robolectric from the home screen's lecturer section to the lecturer list,
 * switches the lecturer type through the category popup, then opens one lecturer's detail screen.
 * Each step reads its views or intent from the screen that the previous click opened, so the steps
 * must run in this order. The checks cover the list's contents and its chosen type, the cell
 * layout measured from real view bounds, the extra carried to the detail screen, and both detail
 * tabs (the intro text and the course ids in order).
 */
package com.callerix.cloudclassroom_gxygwypx.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.AppDriver;
import com.callerix.cloudclassroom_gxygwypx.adapter.DetailLecturerPageAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.LecturerBean;
import com.callerix.cloudclassroom_gxygwypx.fragment.HomeFragment;
import com.callerix.cloudclassroom_gxygwypx.fragment.LecturerCourseFragment;
import com.callerix.cloudclassroom_gxygwypx.ui.LecturerDetailActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.LecturerListActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.MainActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Lecturers: the home section's list by type and page, and a lecturer's intro and courses. */
@RunWith(RobolectricTestRunner.class)
public class LecturerTest {
    /**
     * A local server is started before each test and stopped after it, so every test runs against
     * its own server run.
     */
    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    @After
    public void tearDown() {
        AppDriver.stopServer();
    }

    @Test
    public void lecturersByTypeAndALecturersIntroAndCourses() {
        MainActivity main = Browse.main();
        // The home fragment is found by the tag the main screen gives its first tab, the first
        // entry of tabTitles.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(main.tabTitles[0]);
        // The section rows below come from the home list, so the test waits for home.items to be
        // set first.
        AppDriver.waitFor("the home sections", () -> home.items != null);
        // Row 7 of the home list is the section whose more button leads to the lecturer list; the
        // button sits in that row's own nested RecyclerView.
        RecyclerView section = Browse.row(home.recyclerView, 7).findViewById(R.id.recyclerView);
        Browse.row(section, 0).findViewById(R.id.tv_more).performClick();
        // Browse.next picks the intent the click started for LecturerListActivity, and
        // AppDriver.open builds the screen from it, so the click must come first.
        LecturerListActivity list = (LecturerListActivity) AppDriver.open(Browse.next(LecturerListActivity.class));
        AppDriver.waitFor("the lecturers", () -> list.lecturers.size() == 1);
        assertEquals("陈明", list.lecturers.get(0).lecturer_name);
        assertEquals("校内讲师", list.tvLecturerCategory.getText().toString());
        // the category popup: 特聘专家 (type 2) starts again from page 1
        AppDriver.click(list, R.id.iv_right);
        Browse.row(list.categoryPopup.recyclerView, 1).performClick();
        // The wait checks the name as well as the size, since the earlier type's single entry
        // would already pass a size-only check.
        AppDriver.waitFor("the other type", () -> list.lecturers.size() == 1 && list.lecturers.get(0).lecturer_name.equals("刘芳"));
        // lecturerType holds the chosen type as a string; total_course is a string too, and its
        // value 2 reappears as the detail screen's course count.
        assertEquals("2", list.lecturerType);
        assertEquals("2", list.lecturers.get(0).total_course);
        // three to a row: the cell's image stands above the name and title, which take the cell's width
        View cell = Browse.row(list.recyclerView, 0);
        TextView name = cell.findViewById(R.id.tv_lecturer);
        assertTrue(name.getTop() >= cell.findViewById(R.id.iv_lecturer).getBottom());
        // The name takes the cell's inner width: for example, a 360 px cell with 8 px padding on
        // each side gives a 344 px name.
        assertEquals(cell.getWidth() - cell.getPaddingLeft() - cell.getPaddingRight(), name.getWidth());
        // Name and title are joined with a space so that one assertion checks both texts.
        assertEquals("刘芳 副教授", name.getText() + " " + ((TextView) cell.findViewById(R.id.tv_lecturer_info)).getText());

        Browse.row(list.recyclerView, 0).performClick();
        Intent next = Browse.next(LecturerDetailActivity.class);
        // The tapped lecturer reaches the detail screen as a serializable extra under the key
        // LecturerBean.
        assertEquals("刘芳", ((LecturerBean) next.getSerializableExtra("LecturerBean")).lecturer_name);
        LecturerDetailActivity detail = (LecturerDetailActivity) AppDriver.open(next);
        assertEquals("副教授", detail.tvPositionTitle.getText().toString());
        assertEquals("课程：2门", detail.tvCourseNum.getText().toString());
        // The adapter's fragments array holds the two tabs, intro first and courses second.
        Fragment[] tabs = ((DetailLecturerPageAdapter) detail.pageContent.getAdapter()).fragments;
        // Both tab fragments must have created their views before their lists can be looked up.
        AppDriver.waitFor("the tabs", () -> tabs[0].getView() != null && tabs[1].getView() != null);
        RecyclerView intro = tabs[0].getView().findViewById(R.id.recyclerView);
        assertEquals("主讲法律法规与依法行政课程。", ((TextView) Browse.row(intro, 0).findViewById(R.id.tv_content)).getText().toString());
        LecturerCourseFragment courses = (LecturerCourseFragment) tabs[1];
        AppDriver.waitFor("the lecturer's courses", () -> courses.courses.size() == 2);
        // Comparing the two lists checks both the order and the count, so 104 before 102 would
        // fail.
        assertEquals(Arrays.asList(102, 104), Arrays.asList(courses.courses.get(0).course_id, courses.courses.get(1).course_id));
    }
}
