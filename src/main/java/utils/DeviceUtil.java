package utils;

import android.os.Build;

/**
 * The device facts sent with a crash report: model, Android version and brand.
 */
public class DeviceUtil {

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getBrand() {
        return Build.BRAND;
    }
}
