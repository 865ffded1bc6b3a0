package com.callerix.cloudclassroom_gxygwypx.account;

import static org.junit.Assert.assertEquals;

import com.callerix.cloudclassroom_gxygwypx.AppDriver;
import com.callerix.cloudclassroom_gxygwypx.ui.LoginActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.AppSession;

/** A user the server no longer lets in is logged out to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class UserStatusTest {
    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    @After
    public void tearDown() {
        AppDriver.stopServer();
    }

    @Test
    public void aStoppedAccountIsLoggedOut() {
        MainActivity main = AccountFlow.loginMain("zhangsan", "123456");
        AppDriver.server.find("users", "username", "zhangsan").addProperty("user_status", 0);
        // each screen part the user opens (here the category tab) checks the user's status
        main.mTabHost.setCurrentTab(1);
        assertEquals(LoginActivity.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
        assertEquals("该账号已停用，请联系管理员", AppDriver.latestToast());
        assertEquals("", AppSession.getInstance().getString("userbean", ""));
    }
}
