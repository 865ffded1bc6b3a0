/*
 * Receives crash details through its intent and logs them. If there are any, it posts them with
 * device and app details to the exception endpoint on a background thread. It then closes itself
 * at once: finish runs inside onCreate whether or not there is anything to report, so the screen
 * is never really shown.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.http.NetworkClient;
import app.http.RequestFactory;

import com.callerix.cloudclassroom_gxygwypx.MyApplication;

import crash.CrashUtils;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

import rx.Observable;

import rx.functions.Func1;
import rx.schedulers.Schedulers;

import app.util.AppConfig;
import utils.DeviceUtil;
import app.util.Logger;
import app.util.StringUtil;

public class ErrorActivity extends AppCompatActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Marks the window secure so its content is kept out of screenshots and screen recordings.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);
        String allCatchedInfo = CrashUtils.getErrorDetails(this, getIntent());

        if (!TextUtils.isEmpty(allCatchedInfo)) {
            Logger.logError("异常信息", allCatchedInfo);

            String extraMessage = getDeviceInfo() + allCatchedInfo;
            // The upload runs on an io thread, so the synchronous POST does not block the main
            // thread and finish does not wait for it.
            Observable.just(extraMessage)
                    .map(new Func1<String, Object>() {
                        @Override
                        public Object call(String content) {

                            RequestParams params = RequestFactory.baseRequest();
                            params.setUri(StringUtil.getInterfaces().exception_push);
                            params.addParameter("exception", content);
                            params.addParameter("user_id", MyApplication.getLoginUserId());
                            params.addParameter("device", MyApplication.getColumnCount());
                            params.addParameter("phone_model", DeviceUtil.getModel());
                            params.addParameter("device_version", DeviceUtil.getSystemVersion());
                            params.addParameter("software_version", AppConfig.getVersionName(ErrorActivity.this));
                            params.addParameter("device_brand", DeviceUtil.getBrand());
                            // A failed upload is only printed; the response is ignored and the
                            // mapped value is null.
                            try {
                                NetworkClient.getInstance().getHttpManager().requestSync(HttpMethod.POST, params, String.class);
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                            return null;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .subscribe();
        }
        finish();
    }

    /**
     * Prefixes the report with a newline and the Android release, e.g. "\nAndroid:13\n" before the
     * crash text.
     */
    public String getDeviceInfo() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("\n");
        stringBuilder.append("Android:" + android.os.Build.VERSION.RELEASE + "\n");
        return stringBuilder.toString();
    }
}
