/*
 * Packs the app's databases and shared_prefs directories into one ZIP file in the app data
 * directory and returns that file's path. zipAppData builds the file name, opens a ZipOutputStream
 * and calls zipFile once per directory. zipFile recurses through each tree, writing file contents
 * as entries named by their path relative to the base directory, and adding a trailing-separator
 * entry for each empty directory.
 */
package app.util;

import android.content.Context;
import android.util.Log;

import com.callerix.cloudclassroom_gxygwypx.MyApplication;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipOutputStream;

import org.apache.tools.zip.ZipEntry;

/**
 * 日志及数据文件工具方法类
 */

public class LogFileUtils {

    /*
     * 把目录mKjDir下的文件或目录mKjFile压缩后, 放在zipOut对象所代表的ZIP压缩文件中。
     */
    public static void zipFile(String mKjDir, String mKjFile, ZipOutputStream zipOut) throws IOException {
        Log.v("XZip", "ZipFiles(String, String, ZipOutputStream)");
        // A null stream makes the call do nothing, including at every recursive step.
        if (zipOut == null) {
            return;
        }
        // The entry name is mKjFile alone, so paths inside the ZIP stay relative to mKjDir; for
        // example, base "/data/x/" with "databases/a.db" gives the entry "databases/a.db".
        File mKjFiles = new File(mKjDir, mKjFile);
        // Anything that is not a regular file, including a missing path, takes the directory
        // branch below.
        if (mKjFiles.isFile()) {
            // 压缩文件 ,递归的出口
            ZipEntry entry = new ZipEntry(mKjFile);
            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(mKjFiles));
            zipOut.putNextEntry(entry);
            int count;
            byte[] buf = new byte[4096];
            while ((count = bis.read(buf)) != -1) {
                zipOut.write(buf, 0, count);
            }
            bis.close();
            zipOut.closeEntry();

        } else { // 目录
            // 列出目录下所有的文件列表
            String[] fileList = mKjFiles.list();
            // list() returns null for a missing or unreadable path, which ends this branch without
            // adding anything.
            if (fileList == null) {
                return;
            }

            // 如果目录下没有目录和文件, 则将此目录当作空文件添加到压缩包中
            if (fileList.length <= 0) {
                // The trailing separator marks the entry as a directory, so empty folders still
                // appear in the archive.
                java.util.zip.ZipEntry entry = new java.util.zip.ZipEntry(mKjFile + File.separator);
                zipOut.putNextEntry(entry);
                zipOut.closeEntry();
            }

            // 循环使用加入目录或文件
            for (int i = 0; i < fileList.length; i++) {
                // 递归调用, 把目录下的所有文件保存到压缩文件
                zipFile(mKjDir, mKjFile + File.separator + fileList[i], zipOut);
            }
        }
    }


    public static String zipAppData(Context context) throws IOException {

        // Both names are resolved against the app data directory, the parent of getFilesDir().
        final String authorityDatas = "databases,shared_prefs";
        String[] authority_datas = authorityDatas.split(",");
        String data = context.getFilesDir().getParent() + File.separator;

        // Produces a name such as "Android_<version>_<user id>_<username>INFO.zip"; a missing
        // stored username adds nothing between the last underscore and "INFO".
        String zipFileName = context.getFilesDir().getParent() + File.separator + "Android_"
                + AppConfig.getVersionName() + "_" + MyApplication.getUserBean().user_id + "_"
                + AppSession.getInstance().getString("user_username", "") + "INFO.zip";

        FileOutputStream mFOut = new FileOutputStream(zipFileName);
        ZipOutputStream zipOut = new ZipOutputStream(mFOut);
        try {
            int i = 0;
            while (i < authority_datas.length) {
                zipFile(data, authority_datas[i], zipOut);
                i++;
            }
            // finish writes the archive's central directory; close in the finally block releases
            // the file even when a directory fails partway, and the exception still propagates to
            // the caller.
            zipOut.finish();
        } finally {
            zipOut.close();
        }
        return zipFileName;
    }
}
