// Plain stand-in for Tencent X5 (TBS) `QbSdk`. The real X5 engine is downloaded and loaded at run
// time and cannot run here, so initialising it reports that the X5 core is not in use and the
// app keeps to the system WebView.
package com.tencent.smtt.sdk;

import android.content.Context;

public final class QbSdk {

    private static boolean downloadWithoutWifi;

    private QbSdk() {
    }

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    public static void setDownloadWithoutWifi(boolean enabled) {
        downloadWithoutWifi = enabled;
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }
}
