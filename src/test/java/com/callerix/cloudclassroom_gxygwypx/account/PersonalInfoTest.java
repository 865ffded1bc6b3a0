/*
 * Drives the personal-info screen against the server started before each test: logs in as
 * zhangsan, opens the screen from the learning-centre header, checks the four detail fields, then
 * edits the email through the change screen. The new email is checked in three places: the app's
 * in-memory user, the server's users record, and a freshly opened info screen. A change that
 * updates only one of them fails.
 */
package com.callerix.cloudclassroom_gxygwypx.account;

import static org.junit.Assert.assertEquals;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.AppDriver;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.ui.PersonalChangeActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.PersonalInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

/** The learning-centre header shows the user's details; a changed email is posted, stored and shown. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest {
    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    @After
    public void tearDown() {
        AppDriver.stopServer();
    }

    @Test
    public void showsTheDetailsAndChangesTheEmail() {
        PersonalInfoActivity info = (PersonalInfoActivity) AccountFlow.learnCenterRow(
                AccountFlow.loginMain("zhangsan", "123456"), R.id.view_top);
        // The org field is filled once the details answer arrives, so waiting on it makes the next
        // assertion read loaded text rather than the layout's defaults.
        AppDriver.waitFor("the details", () -> "培训中心".equals(info.tvOrg.getText().toString()));
        assertEquals("zhangsan 张三 zhangsan@learning.example 13800000001", info.tvLoginName.getText() + " "
                + info.tvRealname.getText() + " " + info.tvEmail.getText() + " " + info.tvPhone.getText());

        // rl_info8 opens the change screen for the email, prefilled with the current value as
        // checked next.
        AppDriver.click(info, R.id.rl_info8);
        PersonalChangeActivity change = (PersonalChangeActivity) AppDriver.open(AppDriver.nextStarted());
        assertEquals("zhangsan@learning.example", change.etInfo.getText().toString());
        AppDriver.type(change, R.id.et_info, "zs@example.com");
        AppDriver.click(change, R.id.tv_right);
        // The change screen finishes itself once the post is accepted, so the checks below run
        // only after that.
        AppDriver.waitFor("the change", change::isFinishing);
        assertEquals("zs@example.com", MyApplication.getUserBean().email);
        assertEquals("zs@example.com", BackendServer.str(AppDriver.server.find("users", "username", "zhangsan"), "email"));
        // Reopening with the same intent builds a new screen, so the email shown must come from
        // the stored user, not the old view.
        PersonalInfoActivity again = (PersonalInfoActivity) AppDriver.open(info.getIntent());
        assertEquals("zs@example.com", again.tvEmail.getText().toString());
    }
}
