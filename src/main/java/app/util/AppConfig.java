package app.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.callerix.cloudclassroom_gxygwypx.MyApplication;

import java.io.File;

/**
 * The build's flavour and version. This build is the ccr_wl flavour (its R package
 * com.callerix.ccr_wl and its config file tiger2017_wl.json name it); the code asks for the
 * flavour under several names (app code, app id, app type, channel, brand, client name), all the
 * same value. The version numbers are those of the installed package.
 */
public class AppConfig {

    public static final String FLAVOR = "ccr_wl";

    /**
     * Whether the flavour offers the third, high definition. The code treats it as an opt-in
     * (MainActivity falls a stored 3 back to 2 without it); ccr_wl does not opt in.
     */
    public static final boolean ALL_DEFINITIONS = false;

    public static String getAppFlavor() {
        return FLAVOR;
    }

    public static String getFlavor() {
        return FLAVOR;
    }

    public static String getAppCode() {
        return FLAVOR;
    }

    public static String getAppId() {
        return FLAVOR;
    }

    public static String getAppType() {
        return FLAVOR;
    }

    public static String getChannelName() {
        return FLAVOR;
    }

    public static String getBrand() {
        return FLAVOR;
    }

    public static String getClientName() {
        return FLAVOR;
    }

    public static boolean supportsAllDefinitions() {
        return ALL_DEFINITIONS;
    }

    public static boolean isAllDefinitionsEnabled() {
        return ALL_DEFINITIONS;
    }

    public static boolean isHdEnabled() {
        return ALL_DEFINITIONS;
    }

    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The installed version code, sent as "version".
     */
    public static int getVersion(Context context) {
        return getPackageInfo(context).versionCode;
    }

    /**
     * The installed version name, sent as "software_version".
     */
    public static String getSoftwareVersion(Context context) {
        return getVersionName(context);
    }

    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    public static String getVersionName() {
        return getVersionName(MyApplication.getAppContext());
    }

    /**
     * Hands the downloaded APK to the system installer, through the app's FileProvider
     * (util.VersionFileProvider, authority "&lt;package&gt;.fileprovider") from Android 7 on.
     */
    public static void installApk(Activity activity, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }

    /**
     * Whether an activity of the given class is at the base or the top of one of the app's tasks.
     */
    public static boolean isActivityRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.AppTask task : manager.getAppTasks()) {
            ActivityManager.RecentTaskInfo info = task.getTaskInfo();
            ComponentName base = info.baseIntent != null ? info.baseIntent.getComponent() : null;
            if (base != null && className.equals(base.getClassName())) {
                return true;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && info.topActivity != null
                    && className.equals(info.topActivity.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
