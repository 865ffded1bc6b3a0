/*
 * Exercises the home tab of zhangsan's main screen; setUp waits until HomeFragment has its
 * sections and keeps its RecyclerView for the helpers. The main test closes the class's study
 * notice first, then taps an item and the "more" link of each home row and checks the started
 * screen and its extras. Rows are addressed by position, so the order of sections the server
 * returns is part of what is checked. The second test checks the title-bar icons and the fragment
 * each bottom tab shows.
 */
package com.callerix.cloudclassroom_gxygwypx.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.AppDriver;
import com.callerix.cloudclassroom_gxygwypx.bean.ClazzBean;
import com.callerix.cloudclassroom_gxygwypx.bean.LecturerBean;
import com.callerix.cloudclassroom_gxygwypx.fragment.CategoryObjectFragment;
import com.callerix.cloudclassroom_gxygwypx.fragment.ExamCenterFragment;
import com.callerix.cloudclassroom_gxygwypx.fragment.HomeFragment;
import com.callerix.cloudclassroom_gxygwypx.fragment.LearnCenterFragment;
import com.callerix.cloudclassroom_gxygwypx.fragment.ThematicClassFragment;
import com.callerix.cloudclassroom_gxygwypx.ui.ClassDetailActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseDetailActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseListActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.HomeClassActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.HomeSubjectActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.LecturerDetailActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.LecturerListActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.MainActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.MessageListActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.ScannerActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.WeekCourseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The home tab: the sections recommend gives, the study notice, and where each tap leads. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    MainActivity main;
    RecyclerView list;

    @Before
    public void setUp() {
        AppDriver.startServer();
        main = Browse.main();
        // Tab fragments are tagged with their tab titles, so tabTitles[0] finds the home fragment.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(main.tabTitles[0]);
        AppDriver.waitFor("the home sections", () -> home.items != null);
        list = home.recyclerView;
    }

    @After
    public void tearDown() {
        AppDriver.stopServer();
    }

    @Test
    public void sectionsOpenTheScreensTheyName() {
        // the study notice of zhangsan's class comes first
        // found among the shown dialogs: a loading dialog may have opened after it
        Dialog[] shown = new Dialog[1];
        // Each poll scans all shown dialogs and keeps the last one that is showing and has
        // tv_content; the one-element array lets the lambda store it.
        AppDriver.waitFor("the study notice", () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(R.id.tv_content) != null) shown[0] = dialog;
            }
            return shown[0] != null;
        });
        TextView notice = shown[0].findViewById(R.id.tv_content);
        assertTrue(notice.getText().toString().contains("2024年春季公共管理培训班将于2030-06-30结束"));
        // The notice is closed with tv_btn before the list is tapped.
        shown[0].findViewById(R.id.tv_btn).performClick();

        // Row 0 is the banner: its first child is the pager, whose first page opens course 101.
        ViewGroup pager = (ViewGroup) ((ViewGroup) Browse.row(list, 0).findViewById(R.id.banner)).getChildAt(0);
        pager.getChildAt(0).performClick();
        assertEquals(101, Browse.next(CourseDetailActivity.class).getIntExtra("course_id", 0));

        // Row 1's first item opens the course list for strID 401, and its "more" opens the
        // week-course page.
        tapItem(1, 0);
        assertEquals("401", Browse.next(CourseListActivity.class).getStringExtra("strID"));
        Browse.row(list, 1).findViewById(R.id.tv_more).performClick();
        assertEquals("每周一课", Browse.next(WeekCourseActivity.class).getStringExtra("subject_name"));

        Browse.row(list, 2).findViewById(R.id.tv_more).performClick();
        // Row 2 is the class section, whose "more" carries the title 我的班级.
        assertEquals("我的班级", Browse.next(HomeClassActivity.class).getStringExtra("class_title"));
        // the class row shows the class's course count; it opens once the server lets the user in (clazz_user_status)
        assertEquals("课程：3门", ((TextView) tapInner(2, 0).findViewById(R.id.tv_class_course_num)).getText().toString());
        tapItem(2, 0);
        assertEquals("201", ((ClazzBean) Browse.next(ClassDetailActivity.class).getSerializableExtra("clazz")).id);

        // the tabbed recommendations: the first tab is 精品课程 with 104 first
        tapItem(3, 0);
        // Row 3's first item is course 104.
        assertEquals(104, Browse.next(CourseDetailActivity.class).getIntExtra("course_id", 0));
        Browse.row(list, 3).findViewById(R.id.tv_more).performClick();
        Intent more = Browse.next(CourseListActivity.class);
        // This row's "more" passes type -3 and category_type 5, the extras CourseListTest uses for
        // 精品课程.
        assertEquals(-3, more.getIntExtra("type", 0));
        assertEquals(5, more.getIntExtra("category_type", 0));

        // 猜你喜欢: zhangsan's interests 党史学习 and 法律法规
        tapItem(4, 0);
        assertEquals(102, Browse.next(CourseDetailActivity.class).getIntExtra("course_id", 0));
        Browse.row(list, 4).findViewById(R.id.tv_more).performClick();
        // The default of -9 tells a missing extra apart from the expected 0.
        assertEquals(0, Browse.next(CourseListActivity.class).getIntExtra("type", -9));

        // Row 5 is the subject section: an item opens its courses as type 8 with strID 401, and
        // "more" opens the type-1 subject page titled 专题.
        tapItem(5, 0);
        Intent subject = Browse.next(CourseListActivity.class);
        assertEquals(8, subject.getIntExtra("type", 0));
        assertEquals("401", subject.getStringExtra("strID"));
        Browse.row(list, 5).findViewById(R.id.tv_more).performClick();
        Intent subjects = Browse.next(HomeSubjectActivity.class);
        assertEquals("专题", subjects.getStringExtra("subject_name"));
        assertEquals(1, subjects.getIntExtra("categoryType", 0));

        // Row 7 lists lecturers: inner item 1 is 陈明, and inner item 0 carries the "more" link for
        // type 1, 校内讲师.
        tapItem(7, 1);
        assertEquals("陈明", ((LecturerBean) Browse.next(LecturerDetailActivity.class).getSerializableExtra("LecturerBean")).lecturer_name);
        tapInner(7, 0).findViewById(R.id.tv_more).performClick();
        Intent lecturers = Browse.next(LecturerListActivity.class);
        assertEquals("校内讲师", lecturers.getStringExtra("title"));
        assertEquals("1", lecturers.getStringExtra("lecturerType"));

        // the footer's "more" goes to the categories tab
        Browse.row(list, 8).findViewById(R.id.ll_more).performClick();
        AppDriver.idle();
        // The footer switches tabs in place, so no screen is started and the current tab is
        // checked instead.
        assertEquals(1, main.mTabHost.getCurrentTab());
    }

    @Test
    public void titleBarIconsAndTabsOpen() {
        // iv_right opens the message list and iv_back the scanner.
        AppDriver.click(main, R.id.iv_right);
        Browse.next(MessageListActivity.class);
        AppDriver.click(main, R.id.iv_back);
        Browse.next(ScannerActivity.class);
        // Expected fragment classes for tabs 1 to 4, indexed by i - 1.
        Class<?>[] tabs = {CategoryObjectFragment.class, LearnCenterFragment.class, ThematicClassFragment.class, ExamCenterFragment.class};
        for (int i = 1; i <= 4; i++) {
            // Robolectric's TabHost takes a tab press as setCurrentTab
            main.mTabHost.setCurrentTab(i);
            AppDriver.idle();
            assertEquals(tabs[i - 1], main.getSupportFragmentManager().findFragmentByTag(main.tabTitles[i]).getClass());
        }
    }

    /** The item of the inner list in the home row, laid out. */
    View tapInner(int row, int item) {
        // The inner list is laid out again after the outer row, so that its own view holders exist
        // before one is read.
        RecyclerView inner = Browse.row(list, row).findViewById(R.id.recyclerView);
        Browse.layout(inner);
        return inner.findViewHolderForAdapterPosition(item).itemView;
    }

    void tapItem(int row, int item) {
        tapInner(row, item).performClick();
    }
}
