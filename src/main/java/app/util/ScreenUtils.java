package app.util;

import android.content.res.Configuration;
import android.util.DisplayMetrics;

import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.google.android.material.tabs.TabLayout;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Screen sizes and unit conversion for the views, plus the MD5 digest (Md5Util) that the request
 * signature (system_time + "." + md5(user_id + uuid + system_time)) and the study-sync digest use.
 */
public class ScreenUtils {

    public static DisplayMetrics getDisplayMetrics() {
        return MyApplication.getAppContext().getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }

    public static int dpToPx(float dp) {
        return (int) (dp * getDisplayMetrics().density + 0.5f);
    }

    public static boolean isLandscape() {
        return MyApplication.getAppContext().getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Narrows each tab's indicator to the width of its text instead of the whole tab.
     */
    public static void adjustTabLayout(TabLayout tabLayout) {
        tabLayout.setTabIndicatorFullWidth(false);
    }

    /**
     * The largest size with the video's aspect ratio that fits in the given area, as {width,
     * height}. While the video size is unknown (0) the whole area is returned.
     */
    public static int[] computeScaledSize(int areaWidth, int areaHeight, int videoWidth, int videoHeight) {
        if (videoWidth <= 0 || videoHeight <= 0) {
            return new int[]{areaWidth, areaHeight};
        }
        if ((long) videoWidth * areaHeight > (long) areaWidth * videoHeight) {
            return new int[]{areaWidth, (int) ((long) areaWidth * videoHeight / videoWidth)};
        }
        return new int[]{(int) ((long) areaHeight * videoWidth / videoHeight), areaHeight};
    }

    public static class Md5Util {

        /**
         * MD5 of the UTF-8 bytes, as 32 lower-case hex digits.
         */
        public static String md5(String text) {
            try {
                byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
                StringBuilder hex = new StringBuilder(digest.length * 2);
                for (byte b : digest) {
                    hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
                }
                return hex.toString();
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
