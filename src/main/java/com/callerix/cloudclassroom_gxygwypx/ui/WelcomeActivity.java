/*
 * Splash screen that resets the "is_upload" preference and asks for permissions, and once they are
 * granted waits three seconds before opening the main or the login screen. Permission results
 * arrive through onActivityResult and onRequestPermissionsResult, both forwarded to the
 * PermissionRequester, whose callback starts the timer. The stored "userbean" JSON picks the
 * screen: a parsable user not flagged for a password change goes to MainActivity, anything else to
 * LoginActivity.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import permission.PermissionHelper;
import permission.PermissionRequester;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.UserBean;

import java.util.Timer;
import java.util.TimerTask;

import app.util.AppSession;
import app.util.GsonHolder;
import app.util.StringUtil;

public class WelcomeActivity extends BaseActivity {
    public Timer timer;
    public PermissionRequester permissionHelper;
    public long startTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    /**
     * Left empty so the back key cannot leave the splash screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void initViewData() {
        SharedPreferences preferences = getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("is_upload", 0);
        // commit writes the reset flag synchronously before anything else starts.
        editor.commit();
        startTime = System.currentTimeMillis();

        permissionHelper = new PermissionRequester(this, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted(int requestCode) {
                scheduleHomeJump();
            }

            // A denial leaves the user on the splash screen with no navigation.
            @Override
            public void onDenied(int requestCode) {
            }
        });
        permissionHelper.checkAndRequest();
    }

    public void scheduleHomeJump() {
        MyApplication.appInstance.releaseDownloadService();
        timer = new Timer();
        // The task runs on the Timer's own thread after 3000 ms.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                navigateToHome();
            }
        }, 3000);
    }

    public void navigateToHome() {
        Intent intent;
        String json;
        json = AppSession.getInstance().getString("userbean", "");
        // The mobile_play flag is reset on each launch that reaches this point.
        AppSession.getInstance().putBoolean("mobile_play", false);
        if (StringUtil.isJson(json)) {
            //判断是否需要修改密码
            if (StringUtil.isEmpty2(GsonHolder.getGson().fromJson(json, UserBean.class).need_update_password) || GsonHolder.getGson().fromJson(json, UserBean.class).need_update_password != 1) {
                intent = new Intent(this, MainActivity.class);
            }else {
                intent = new Intent(this, LoginActivity.class);
            }

        } else {
            intent = new Intent(this, LoginActivity.class);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both result callbacks are forwarded so the requester can report grant or denial through
        // the callback set in initViewData.
        permissionHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @Override
    public void onDestroy() {
        // Cancelling drops a pending jump when the activity is destroyed within the 3 s wait;
        // timer stays null when permission was never granted.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

}
