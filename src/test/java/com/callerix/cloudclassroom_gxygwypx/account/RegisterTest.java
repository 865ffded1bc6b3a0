package com.callerix.cloudclassroom_gxygwypx.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.AppDriver;
import com.callerix.cloudclassroom_gxygwypx.ui.LearnInterestActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.LoginActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.RegisteredAccountActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Register: the app's mobile check, the code countdown, the stand-in's checks, then a login with the new account. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    @After
    public void tearDown() {
        AppDriver.stopServer();
    }

    @Test
    public void registersAnAccountThatLogsIn() {
        LoginActivity login = AccountFlow.loginScreen();
        // ccr_wl hides the register link; its handler opens the screen as a tap on it would
        assertEquals(View.GONE, login.login_registered_account.getVisibility());
        login.toRegisteredAccount(login.login_registered_account);
        RegisteredAccountActivity register = (RegisteredAccountActivity) AppDriver.open(AppDriver.nextStarted());
        TextView send = register.tvSendCode;
        String sendText = register.getString(R.string.set_send_code);
        for (String bad : new String[] {"", "1380000"}) {
            AppDriver.type(register, R.id.et_user_phone, bad);
            AppDriver.click(register, R.id.tv_send_code);
            assertEquals(register.getString(R.string.error_phone), ShadowToast.getTextOfLatestToast());
            assertEquals(sendText, send.getText().toString());
        }
        // a taken mobile: the countdown runs on the button for 60 s, the stand-in refuses
        AppDriver.type(register, R.id.et_user_phone, "13800000001");
        AppDriver.click(register, R.id.tv_send_code);
        assertEquals(register.getString(R.string.set_new_send_code) + "60s", send.getText().toString());
        AccountFlow.toast("该手机号已注册");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(sendText, send.getText().toString());

        String mobile = "13900000009";
        AppDriver.type(register, R.id.et_user_phone, mobile);
        AppDriver.click(register, R.id.tv_send_code);
        AccountFlow.toast("验证码已发送至 " + mobile);
        String code = AccountFlow.smsCode(mobile);
        AppDriver.type(register, R.id.et_user_code, code + "9");
        AppDriver.type(register, R.id.et_username, "赵六");
        AppDriver.type(register, R.id.et_pwd, "abc123");
        AppDriver.click(register, R.id.tv_registered);
        AccountFlow.toast("验证码错误");
        AppDriver.type(register, R.id.et_user_code, code);
        AppDriver.click(register, R.id.tv_registered);
        AccountFlow.toast("注册成功，请用手机号登录");
        LoginActivity again = (LoginActivity) AppDriver.open(AppDriver.nextStarted());
        // the new account has no interests yet, so the login goes on to choose them
        assertEquals(LearnInterestActivity.class, AccountFlow.login(again, mobile, "abc123").getClass());
    }
}
