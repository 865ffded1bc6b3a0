package com.callerix.cloudclassroom_gxygwypx.bean;

import org.litepal.crud.LitePalSupport;

/**
 * Sort entry of a downloaded course (LitePal): when (ms) a download of the course with this
 * course_no ended.
 */
public class DownloadSortBean extends LitePalSupport {
    public String course_no;
    public long time;

    public DownloadSortBean() {
    }

    public DownloadSortBean(long time, String course_no) {
        this.time = time;
        this.course_no = course_no;
    }
}
