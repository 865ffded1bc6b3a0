/*
 * Walks the two-step password reset for lisi's mobile against the test server. The code screen
 * sends an SMS code, and the code read back from the server moves on to the password screen. A
 * mismatched confirmation is refused with the app's own string before the matching one is
 * accepted. The result is then checked from both sides: the old password 654321 is refused at
 * login and the new one logs in.
 */
package com.callerix.cloudclassroom_gxygwypx.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.AppDriver;
import com.callerix.cloudclassroom_gxygwypx.ui.LearnInterestActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.LoginActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.RetrievePwActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.RetrievePwCodeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Forgot password: a code to the known mobile, a new password confirmed, then only the new one logs in. */
@RunWith(RobolectricTestRunner.class)
public class RetrievePasswordTest {
    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    @After
    public void tearDown() {
        AppDriver.stopServer();
    }

    @Test
    public void resetsThePasswordWithTheSmsCode() {
        LoginActivity login = AccountFlow.loginScreen();
        AppDriver.click(login, R.id.tv_forget_password);
        RetrievePwCodeActivity codeStep = (RetrievePwCodeActivity) AppDriver.open(AppDriver.nextStarted());
        String mobile = "13800000002";
        AppDriver.type(codeStep, R.id.et_user_phone, mobile);
        AppDriver.click(codeStep, R.id.tv_send_code);
        AccountFlow.toast("验证码已发送至 " + mobile);
        // The code is read from the server's record for the mobile, so no real SMS is involved.
        AppDriver.type(codeStep, R.id.et_user_code, AccountFlow.smsCode(mobile));
        AppDriver.click(codeStep, R.id.tv_next);
        RetrievePwActivity passwordStep = (RetrievePwActivity) AppDriver.open(AppDriver.nextStarted());
        AppDriver.type(passwordStep, R.id.et_new_pwd, "new654");
        // new655 differs from new654 only in its last character, which is enough for the
        // confirmation check to refuse it.
        AppDriver.type(passwordStep, R.id.et_confirm_pwd, "new655");
        AppDriver.click(passwordStep, R.id.tv_confirm);
        assertEquals(passwordStep.getString(R.string.hint_new_old_pw_atypism), ShadowToast.getTextOfLatestToast());
        AppDriver.type(passwordStep, R.id.et_confirm_pwd, "new654");
        AppDriver.click(passwordStep, R.id.tv_confirm);
        // Success starts a fresh login screen and leaves RESULT_OK as the password step's result.
        LoginActivity again = (LoginActivity) AppDriver.open(AppDriver.nextStarted());
        assertEquals(Activity.RESULT_OK, shadowOf(passwordStep).getResultCode());

        AppDriver.type(again, R.id.et_username, "lisi");
        AppDriver.type(again, R.id.et_password, "654321");
        AppDriver.click(again, R.id.tv_login);
        // A failed login stays on the same screen and only toasts, so the same LoginActivity is
        // reused for the next try.
        AccountFlow.toast("用户名或密码错误");
        // With the new password, lisi gets past login and lands on LearnInterestActivity.
        assertEquals(LearnInterestActivity.class, AccountFlow.login(again, "lisi", "new654").getClass());
    }
}
