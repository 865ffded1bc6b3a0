/*
 * Closes the given activity when a debugger or a process tracer is detected. guard checks the
 * app's debuggable flag first, then starts a background thread that polls every 300 ms until the
 * activity is finishing, and finally reads the TracerPid once on the calling thread. Each
 * detection shows a toast and finishes the activity. isTraced delegates to isTracerAttached, so
 * the poller and the one-off check read the same status file.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Locale;

/**
 * 防调试工具类
 */

public class AntiTamper {
    /**
     * No return follows the first finish(), so the poller is still started. It stops once
     * isFinishing() reports true.
     */
    public static void guard(final Activity activity) {
        if (isDebuggable(activity)) {
            ToastUtil.show("已被动态调试，请前往官方渠道下载正版App");
            activity.finish();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop sleeps before checking, so the first poll runs about 300 ms after
                // start. An interrupt ends the thread.
                while (!activity.isFinishing()) {
                    try {
                        Thread.sleep(300);
                        if (Debug.isDebuggerConnected()) {
                            ToastUtil.show("已被动态调试，请前往官方渠道下载正版App");
                            activity.finish();
                        } else if (isTraced()) {
                            ToastUtil.show("已被其他恶意进程跟踪，请前往官方渠道下载正版App");
                            activity.finish();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                }
            }
        }, "SafeGuardThread").start();
        if (isTracerAttached()) {
            ToastUtil.show("已被其他恶意进程跟踪，请前往官方渠道下载正版App");
            activity.finish();
        }
    }

    /**
     * 检测是否被动态调试
     *
     * @param context 上下文
     * @return true 调试 false 正常
     */
    public static boolean isDebuggable(Context context) {
        boolean debuggable = false;
        try {
            ApplicationInfo info = context.getApplicationInfo();
            // FLAG_DEBUGGABLE mirrors the manifest's debuggable attribute. Any exception leaves
            // the result false.
            debuggable = (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
        }
        return debuggable;
    }

    /**
     * 获取TracerPid的值，这个值不为0即认为自己正在被调试
     *
     * @return TracerPid不为0返回true，否则返回false。
     */
    public static boolean isTracerAttached() {//调试状态返回true
        // Reads this process's status file line by line. A line such as "TracerPid:\t1234" splits
        // on ':' into two parts, trims to 1234, and a non-zero value returns true. Lines that
        // split into any other number of parts are skipped, and read or parse errors give false.
        String status_file = String.format(Locale.US, "/proc/%d/status", android.os.Process.myPid());
        File file = new File(status_file);
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(file));
            for (String line = br.readLine(); line != null; line = br.readLine()) {
                if (line.contains("TracerPid")) {
                    String[] arr = line.split(":");
                    if (arr.length == 2) {
                        int tracerPid = Integer.parseInt(arr[1].trim());
                        if (tracerPid != 0) {
                            return true;
                        }
                    }
                }
            }
            br.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (Exception ignored) {
                }
            }
        }

        return false;
    }

    public static boolean isTraced() {//被跟踪返回true
        return isTracerAttached();
    }
}
