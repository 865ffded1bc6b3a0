/*
 * Covers browsing by subject through two paths: the categories tab, and the week-course and
 * subject pages that the home tab's "more" links open, started here with the same extras. Each
 * screen loads from the test server, so every check first waits for an adapter or subject list to
 * reach its expected size. Year pickers are exercised on both pages. The last part checks that two
 * quickly chosen years leave only the later pick's subjects on screen.
 */
package com.callerix.cloudclassroom_gxygwypx.browse;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.AppDriver;
import com.callerix.cloudclassroom_gxygwypx.bean.JCategoryBean;
import com.callerix.cloudclassroom_gxygwypx.fragment.CategoryObjectFragment;
import com.callerix.cloudclassroom_gxygwypx.ui.CategoryChildObjectActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseListActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.HomeSubjectActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.MainActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.WeekCourseActivity;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The categories tab and the home's subject pages: subjects by category, type and year, a subject's course list. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    @After
    public void tearDown() {
        AppDriver.stopServer();
    }

    @Test
    public void categoryShowsItsSubjectsByYearAndASubjectItsCourses() {
        MainActivity main = Browse.main();
        // Tab 1 is the categories tab; its fragment is found by its tab title, which is used as
        // its tag.
        main.mTabHost.setCurrentTab(1);
        AppDriver.idle();
        CategoryObjectFragment tab = (CategoryObjectFragment) main.getSupportFragmentManager().findFragmentByTag(main.tabTitles[1]);
        AppDriver.waitFor("the categories", () -> tab.categoryHelper.getCategoryAdapter().getData().size() > 0);
        // Left group 1 is 专题培训, so the groups keep the server's order.
        assertEquals("专题培训", tab.categoryHelper.leftAdapter.getItem(1).group_name);
        RecyclerView grid = tab.categoryHelper.categoryRecyclerView;
        // group 课程分类: 公共管理 (header), 公文写作 (a category that is its own course list), 法律法规
        Browse.row(grid, 1).performClick();
        Intent direct = Browse.next(CourseListActivity.class);
        // A category that is its own course list passes its id 111 as strID straight to the course
        // list.
        assertEquals("111", direct.getStringExtra("strID"));
        Browse.row(grid, 2).performClick();
        Intent next = Browse.next(CategoryChildObjectActivity.class);
        // Category 12 opens the child screen with the whole bean as the item extra.
        assertEquals("12", ((JCategoryBean.CategoryGroupBean.CategoryBean) next.getSerializableExtra("item")).id);

        CategoryChildObjectActivity child = (CategoryChildObjectActivity) AppDriver.open(next);
        // Category 12 has two subjects in the default year.
        AppDriver.waitFor("the subjects", () -> child.subjects.size() == 2);
        assertEquals("行政法专题", child.subjects.get(0).name);
        View subject = Browse.row(child.recyclerView, 0);
        assertEquals("课程：2门 学时：1.5", ((TextView) subject.findViewById(R.id.tv_course_num)).getText() + " "
                + ((TextView) subject.findViewById(R.id.tv_course_hours)).getText());
        // tvB shows the chosen year, 2025 until another is picked.
        assertEquals("2025", child.tvB.getText().toString());
        // the year tab: 2024 leaves only 依法行政专题
        AppDriver.click(child, R.id.tv_B);
        RecyclerView years = child.contentViewB.findViewById(R.id.recyclerView);
        // Position 1 of the year list is 2024.
        Browse.row(years, 1).performClick();
        AppDriver.waitFor("the subjects of 2024", () -> child.subjects.size() == 1);
        assertEquals("依法行政专题", child.subjects.get(0).name);
        Browse.row(child.recyclerView, 0).performClick();
        Intent list = Browse.next(CourseListActivity.class);
        // A subject row opens the course list with type 8 and the subject's id 402 in strID, the
        // same extras the home tab's subject rows send.
        assertEquals(8, list.getIntExtra("type", 0));
        assertEquals("402", list.getStringExtra("strID"));
        CourseListActivity courses = (CourseListActivity) AppDriver.open(list);
        AppDriver.waitFor("the subject's courses", () -> courses.courses.size() == 1);
        assertEquals("依法行政专题讲座", courses.courses.get(0).course_name);
    }

    @Test
    public void homeSubjectPagesListSubjectsByTypeAndYear() {
        Browse.main();
        // as the home's week-course and subject "more" open them
        WeekCourseActivity week = (WeekCourseActivity) AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), WeekCourseActivity.class)
                .putExtra("subject_name", "每周一课"));
        AppDriver.waitFor("the week's subjects", () -> week.recyclerView.getAdapter() != null);
        // The week page lists two subjects, and row 1 is subject 402.
        assertEquals(2, week.recyclerView.getAdapter().getItemCount());
        Browse.row(week.recyclerView, 1).performClick();
        Intent list = Browse.next(CourseListActivity.class);
        assertEquals("402", list.getStringExtra("strID"));
        // The course list is titled with the page's subject_name, 每周一课.
        assertEquals("每周一课", list.getStringExtra("title"));

        HomeSubjectActivity subjects = (HomeSubjectActivity) AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), HomeSubjectActivity.class)
                .putExtra("subject_id", "").putExtra("subject_name", "专题").putExtra("categoryType", 1));
        AppDriver.waitFor("the subjects of type 1", () -> subjects.subjects.size() == 3);
        assertEquals("2025", subjects.tvRight.getText().toString());
        AppDriver.click(subjects, R.id.tv_right);
        Browse.row(subjects.yearPicker.recyclerView, 1).performClick();
        AppDriver.waitFor("the subjects of 2024", () -> subjects.subjects.size() == 1);
        assertEquals("依法行政专题", subjects.subjects.get(0).name);

        // a year, then another before the first answer: the list holds the last year's subjects only
        int asked = Collections.frequency(AppDriver.server.calls, "/device/subject.do");
        AppDriver.click(subjects, R.id.tv_right);
        Browse.row(subjects.yearPicker.recyclerView, 0).performClick();
        AppDriver.click(subjects, R.id.tv_right);
        Browse.row(subjects.yearPicker.recyclerView, 1).performClick();
        // The call count only shows that the requests reached the server. The sleep and idle give
        // both answers time to reach the screen before the count of one is checked.
        AppDriver.waitFor("both answers", () -> Collections.frequency(AppDriver.server.calls, "/device/subject.do") == asked + 2);
        AppDriver.sleep(300);
        AppDriver.idle();
        assertEquals(1, subjects.subjects.size());
    }
}
