package com.callerix.cloudclassroom_gxygwypx.resourcedownload;

import android.content.Context;

import download.DownloadManager;

/**
 * Holds the one DownloadManager that downloads class resource files for every list showing them.
 */
public class DownloadResourceService {

    public static DownloadManager downloadManager;

    public static synchronized DownloadManager getDownloadManager(Context appContext) {
        if (downloadManager == null) {
            downloadManager = new DownloadManager(appContext.getApplicationContext());
        }
        return downloadManager;
    }
}
