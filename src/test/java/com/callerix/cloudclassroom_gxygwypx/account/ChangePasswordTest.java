/*
 * Robolectric test of the password change, in two passes. Logging in as wangwu raises a dialog,
 * and its confirm opens ModifyPwActivity with the back button hidden. Changing the password there
 * opens the main screen and clears need_update_password both in the app's user bean and in the
 * server's user record. The same screen, opened from the settings, shows back, rejects a wrong old
 * password with a toast and stays open. A correct change finishes the screen and empties the
 * stored password, and after sign-out the new password logs in.
 */
package com.callerix.cloudclassroom_gxygwypx.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.AppDriver;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.ui.LoginActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.MainActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.ModifyPwActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.SetActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.AppSession;
import server.BackendServer;

/** The forced change after login (back hidden), then a change from the settings, whose old password is checked. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {
    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    @After
    public void tearDown() {
        AppDriver.stopServer();
    }

    @Test
    public void changesTheForcedPasswordThenFromTheSettings() {
        LoginActivity login = AccountFlow.loginScreen();
        AppDriver.type(login, R.id.et_username, "wangwu");
        AppDriver.type(login, R.id.et_password, "111111");
        AppDriver.click(login, R.id.tv_login);
        // The forced-change dialog only appears after the login answer arrives, so
        // AccountFlow.dialog waits for it before tapping confirm.
        AccountFlow.tap(AccountFlow.dialog("为了账号安全，请修改初始密码"), R.id.confirm_btn);
        ModifyPwActivity forced = (ModifyPwActivity) AppDriver.open(AppDriver.nextStarted());
        // Opened after login, the screen hides back so the change cannot be skipped.
        assertEquals(View.GONE, forced.ivBack.getVisibility());
        change(forced, "111111", "222222");
        MainActivity main = (MainActivity) AppDriver.open(AppDriver.nextStarted());
        // The flag must clear on both sides: in the app's user bean and in the server's record for
        // wangwu.
        assertEquals(0, MyApplication.getUserBean().need_update_password);
        assertEquals(0, BackendServer.num(AppDriver.server.find("users", "username", "wangwu"), "need_update_password"));

        SetActivity set = (SetActivity) AccountFlow.learnCenterRow(main, R.id.rl_set);
        AppDriver.click(set, R.id.rl_change_pw);
        ModifyPwActivity modify = (ModifyPwActivity) AppDriver.open(AppDriver.nextStarted());
        // Opened from the settings, the same screen shows back.
        assertEquals(View.VISIBLE, modify.ivBack.getVisibility());
        // 111111 is no longer the password after the forced change to 222222, so the server
        // refuses it and the screen stays open.
        change(modify, "111111", "333333");
        AccountFlow.toast("原密码错误");
        assertFalse(modify.isFinishing());
        change(modify, "222222", "333333");
        AccountFlow.toast("密码修改成功");
        assertTrue(modify.isFinishing());
        // After a successful change the remembered password is emptied.
        assertEquals("", AppSession.getInstance().getString("user_password", ""));

        // signed out, the login screen takes the new password
        AppDriver.click(set, R.id.tv_signout);
        // Signing out from the settings screen opens the login screen, where 333333 now leads to
        // MainActivity.
        LoginActivity again = (LoginActivity) AppDriver.open(AppDriver.nextStarted());
        assertEquals(MainActivity.class, AccountFlow.login(again, "wangwu", "333333").getClass());
    }

    /**
     * Types the old password, then the new one twice, and taps confirm without waiting. Callers
     * wait for the result through a toast or the next started screen.
     */
    private static void change(ModifyPwActivity screen, String old, String password) {
        AppDriver.type(screen, R.id.et_pwd, old);
        AppDriver.type(screen, R.id.et_new_pwd, password);
        AppDriver.type(screen, R.id.et_confirm_pwd, password);
        AppDriver.click(screen, R.id.tv_confirm);
    }
}
