package app.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.callerix.cloudclassroom_gxygwypx.MyApplication;

import java.io.File;
import java.util.Locale;

/**
 * The app's storage places and file helpers: the app data directory (where app_webview, cache and
 * the per-user Json folders live), the external cache directory (whose parent holds App_Data with
 * the course downloads), sizes, free space and recursive delete.
 */
public class FileUtils {

    /**
     * The app's private data directory (/data/data/&lt;package&gt;).
     */
    public static File getAppDataDir() {
        return new File(MyApplication.getAppContext().getApplicationInfo().dataDir);
    }

    /**
     * The external cache directory, or the internal cache directory when no external storage is
     * mounted.
     */
    public static File getExternalCacheDir2() {
        Context context = MyApplication.getAppContext();
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getExternalStorageDir() {
        return Environment.getExternalStorageDirectory();
    }

    /**
     * Free bytes on the storage that holds the downloads.
     */
    public static long getAvailableStorage() {
        StatFs statFs = new StatFs(getExternalCacheDir2().getPath());
        return statFs.getAvailableBytes();
    }

    public static long getDirectorySize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getDirectorySize(child);
            }
        }
        return size;
    }

    public static void deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    /**
     * A byte count as "512 B", "1.50 K", "12.30 M" or "2.00 G".
     */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + " B";
        }
        if (size < 1024L * 1024) {
            return String.format(Locale.US, "%.2f K", size / 1024.0);
        }
        if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2f M", size / (1024.0 * 1024));
        }
        return String.format(Locale.US, "%.2f G", size / (1024.0 * 1024 * 1024));
    }
}
