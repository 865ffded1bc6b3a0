/*
 * Opens the user's own class and taps each of its toolbox tools, checking the screen each tool
 * starts and the data that screen then shows: the schedule, classmates and their details, staff,
 * the certificate, discussions, the vote page, and the resources, album and sign-in screens. It
 * finishes with a course's toolbox, reached through the class's optional courses. The static
 * helpers tool, list and assertScreen are shared with other tests; ScanTest uses tool to reach the
 * scanner from the class toolbox.
 */
package com.callerix.cloudclassroom_gxygwypx.clazz;

import static com.callerix.cloudclassroom_gxygwypx.clazz.ClassJobs.text;
import static com.callerix.cloudclassroom_gxygwypx.clazz.ClassJobs.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.AppDriver;
import com.callerix.cloudclassroom_gxygwypx.fragment.BoxFragment;
import com.callerix.cloudclassroom_gxygwypx.fragment.ClassCourseFragment;
import com.callerix.cloudclassroom_gxygwypx.ui.BaseWebActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.CertificateActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.ClassDetailActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.EvaluateActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.NoteActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.PhotoActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.ResourceAActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.ScannerActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.StudentDetailActivity;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Toolbox: a class's and a course's tools, each opening the screen its type maps to with the tool URL's data. */
@RunWith(RobolectricTestRunner.class)
public class ToolboxTest {
    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    @After
    public void tearDown() {
        AppDriver.stopServer();
    }

    /** Taps the tool of that name and returns the screen it starts. */
    static Intent tool(RecyclerView box, String name) {
        // Tools load asynchronously, so the name is awaited before its row index is looked up.
        AppDriver.waitFor(name, () -> texts(box, R.id.tv_iv_name).contains(name));
        // The tap goes to the row's item_view child, which is the clickable part of a tool row.
        ClassJobs.tap(box, texts(box, R.id.tv_iv_name).indexOf(name), R.id.item_view);
        // The caller gets the intent without opening it, so it can either check the extras or open
        // the screen.
        return AppDriver.nextStarted();
    }

    /**
     * Every list screen here keeps its rows in a view with the id recyclerView.
     */
    static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.recyclerView);
    }

    /**
     * Compares class names, since the intents name their target by component.
     */
    static void assertScreen(Class<?> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void eachToolShowsItsData() {
        // Storage permission is granted first because the tools include the class resources
        // screen, whose intent is checked below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ClassDetailActivity own = ClassJobs.openClass(ClassJobs.classTab(ClassJobs.start()), "2024年春季公共管理培训班");
        RecyclerView box = AppDriver.fragment(own, BoxFragment.class).recyclerView;
        // The nine tools of this class, in the order the box shows them; later taps find a tool by
        // name, so they do not rely on this order.
        AppDriver.waitFor("the tools", () -> texts(box, R.id.tv_iv_name).equals(Arrays.asList(
                "课程日程", "同学", "班主任", "班级资料", "班级相册", "结业证书", "扫码签到", "分组讨论", "满意度投票")));

        // the schedule opens on the last day, all of them being past
        Activity schedule = AppDriver.open(tool(box, "课程日程"));
        AppDriver.waitFor("the schedule", () -> "2024-03-02".equals(text(schedule, R.id.tv_Date)));
        assertEquals(Arrays.asList("依法行政专题讲座"), texts(list(schedule), R.id.tv_course_name));

        // classmates by group, one of them in detail
        Activity students = AppDriver.open(tool(box, "同学"));
        // The classmates come in group order, so 李四 is the last row, not the second.
        AppDriver.waitFor("the classmates", () -> texts(list(students), R.id.tv_name).equals(Arrays.asList("张三", "王五", "李四")));
        ClassJobs.tap(list(students), 2, 0);
        Activity student = AppDriver.open(AppDriver.nextStarted());
        assertEquals("李四", text(student, R.id.tv_realname));
        assertEquals("学员公寓B座105", text(student, R.id.tv_hotel_info));
        // The more button on the right is hidden when the detail belongs to another student.
        assertEquals(android.view.View.GONE, student.findViewById(R.id.iv_right).getVisibility());
        // zhangsan's own detail offers its more button
        ClassJobs.tap(list(students), 0, 0);
        Activity self = AppDriver.open(AppDriver.nextStarted());
        assertEquals("张三", text(self, R.id.tv_realname));
        assertEquals(android.view.View.VISIBLE, self.findViewById(R.id.iv_right).getVisibility());

        // the staff under their kinds
        Activity staff = AppDriver.open(tool(box, "班主任"));
        // Three staff members are shown under their kinds; the kind labels are asserted separately
        // below.
        AppDriver.waitFor("the staff", () -> texts(list(staff), R.id.tv_realname).equals(Arrays.asList("赵敏", "陈明", "刘芳")));
        // There are two kind labels for three people, one label over each kind's group.
        assertEquals(Arrays.asList("班主任", "授课教师"), texts(list(staff), R.id.tv_type));
        ClassJobs.tap(list(staff), 1, 0);
        // Staff rows open the same detail screen as classmates.
        assertScreen(StudentDetailActivity.class, AppDriver.nextStarted());

        Activity certificate = AppDriver.open(tool(box, "结业证书"));
        // The certificate screen is checked through its own intent, since it was opened directly
        // from the tool.
        assertScreen(CertificateActivity.class, certificate.getIntent());
        // The certificate number appears once the data has loaded; the name and the hours are read
        // only after it.
        AppDriver.waitFor("the certificate", () -> "GLPX-2024-0001".equals(text(certificate, R.id.bianhao)));
        assertEquals("2024年春季公共管理培训班", text(certificate, R.id.subject_name));
        assertEquals("10学时", text(certificate, R.id.class_time));

        // only the discussions zhangsan takes part in
        Activity discuss = AppDriver.open(tool(box, "分组讨论"));
        AppDriver.waitFor("the discussions", () -> "2024-03-02".equals(text(discuss, R.id.tv_Date)));
        assertEquals(Arrays.asList("基层治理经验交流"), texts(list(discuss), R.id.tv_name));

        Intent vote = tool(box, "满意度投票");
        assertScreen(BaseWebActivity.class, vote);
        // The vote tool opens a web page for class 201, passing type 2.
        assertEquals("https://learning.example/device/toolbox_vote.do?class_id=201", vote.getStringExtra("url"));
        assertEquals(2, vote.getIntExtra("type", 0));
        // These three tools are only checked for the screen they start; none of them is opened.
        assertScreen(ResourceAActivity.class, tool(box, "班级资料"));
        assertScreen(PhotoActivity.class, tool(box, "班级相册"));
        assertScreen(ScannerActivity.class, tool(box, "扫码签到"));

        // a course's toolbox
        android.view.View page = AppDriver.fragment(own, ClassCourseFragment.class).getView();
        ((TabLayout) page.findViewById(R.id.tl_top_indicator)).getTabAt(1).select();
        // The same list now shows optional courses after the inner tab switch.
        RecyclerView courses = page.findViewById(R.id.recyclerView);
        AppDriver.waitFor("the optional courses", () -> texts(courses, R.id.tv_course_name).equals(Arrays.asList("依法行政专题讲座")));
        ClassJobs.tap(courses, 0, 0);
        Activity course = AppDriver.open(AppDriver.nextStarted());
        // AppDriver.fragment takes a FragmentActivity, so the opened course screen is cast.
        RecyclerView courseBox = AppDriver.fragment((androidx.fragment.app.FragmentActivity) course, BoxFragment.class).recyclerView;
        assertScreen(NoteActivity.class, tool(courseBox, "笔记"));
        assertScreen(EvaluateActivity.class, tool(courseBox, "课堂评价"));
    }
}
