/*
 * Robolectric tests of the login screen. One test checks that an empty field gives a local toast
 * with no request. Others check that a wrong password toasts the server's message and stores no
 * user, and that lisi, who has no interests, is sent to choose them. That login also stores a
 * token, the user id, course_property and the remembered username without its password. A login
 * sent before the config file is stored still reaches the main screen as user 10001. wangwu, who
 * must change the password, gets a MessageDialog whose confirm opens ModifyPwActivity.
 */
package com.callerix.cloudclassroom_gxygwypx.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.AppDriver;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.ui.LearnInterestActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.LoginActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.MainActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.ModifyPwActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.ui.MessageDialog;
import app.util.AppSession;

/** Logging in: the form's refusals, then each kind of user to the screen the app opens for them. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    @After
    public void tearDown() {
        AppDriver.stopServer();
    }

    @Test
    public void emptyFieldIsRefusedWithoutAsking() {
        // Only the username is typed, so the password field is left empty.
        LoginActivity login = AccountFlow.loginScreen();
        AppDriver.type(login, R.id.et_username, "zhangsan");
        AppDriver.click(login, R.id.tv_login);
        assertEquals(login.getString(R.string.hint_login_no_empty), AppDriver.latestToast());
        // The empty field is refused locally, so the server never records a call to the login
        // route.
        assertFalse(AppDriver.server.calls.contains("/device/login.do"));
        // the form stays usable: no waiting dialog is left over it
        assertFalse(login.getLoadingCustom().isShowing());
    }

    @Test
    public void wrongPasswordToastsTheServersMessage() {
        // zhangsan with 000000 is refused by the server, and the screen shows the server's message
        // rather than a local one.
        LoginActivity login = AccountFlow.loginScreen();
        AppDriver.type(login, R.id.et_username, "zhangsan");
        AppDriver.type(login, R.id.et_password, "000000");
        AppDriver.click(login, R.id.tv_login);
        assertEquals("用户名或密码错误", AppDriver.latestToast());
        // A refused login leaves no user record stored.
        assertEquals("", AppSession.getInstance().getString("userbean", ""));
    }

    @Test
    public void userWithoutInterestsChoosesThemFirst() {
        // The login opens LearnInterestActivity for lisi. The checks that follow read what the app
        // stored along the way.
        assertTrue(AccountFlow.login(AccountFlow.loginScreen(), "lisi", "654321") instanceof LearnInterestActivity);
        AppSession session = AppSession.getInstance();
        // The stored client_id is the token the server issued for lisi: it maps to the very same
        // record object.
        assertSame(AppDriver.server.find("users", "username", "lisi"), AppDriver.server.tokens.get(session.getString("client_id", "")));
        assertEquals("10002", MyApplication.getUserBean().user_id);
        // course_property is stored from the login answer, 2 for this user.
        assertEquals(2, (int) session.getInt("course_property", 0));
        // the login form is remembered without its password
        assertEquals("lisi", session.getString("user_username", ""));
        assertEquals("", session.getString("user_password", ""));
    }

    @Test
    public void loginFetchesTheConfigFileFirstWhenTheAppHasNone() {
        // the stand-in answers nothing while the test holds it: the form is sent before a config file is stored
        synchronized (AppDriver.server) {
            // All of these steps run while the test holds the server's monitor, so the click
            // happens before any config answer can be stored.
            AppDriver.launch(WelcomeActivity.class);
            LoginActivity login = (LoginActivity) AppDriver.open(AppDriver.nextStarted());
            AppDriver.type(login, R.id.et_username, "zhangsan");
            AppDriver.type(login, R.id.et_password, "123456");
            AppDriver.click(login, R.id.tv_login);
            // Still inside the lock, no config JSON has been stored when the login is sent.
            assertEquals("", AppSession.getInstance().getString("interfaceJson", ""));
        }
        // Once the lock is released, the config and login answers arrive, and the main screen
        // opens for user 10001.
        assertTrue(AppDriver.open(AppDriver.nextStarted()) instanceof MainActivity);
        assertEquals("10001", MyApplication.getLoginUserId());
    }

    @Test
    public void userWhoMustChangeThePasswordIsToldThenSentToChangeIt() {
        LoginActivity login = AccountFlow.loginScreen();
        AppDriver.type(login, R.id.et_username, "wangwu");
        AppDriver.type(login, R.id.et_password, "111111");
        AppDriver.click(login, R.id.tv_login);
        // Waits by dialog type rather than by message, then checks the message text separately.
        AppDriver.waitFor("the dialog", () -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
        assertEquals("为了账号安全，请修改初始密码", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
        AccountFlow.dialogButton(R.id.confirm_btn);
        assertTrue(AppDriver.open(AppDriver.nextStarted()) instanceof ModifyPwActivity);
    }
}
