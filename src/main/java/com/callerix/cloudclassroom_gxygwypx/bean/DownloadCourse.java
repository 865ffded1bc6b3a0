package com.callerix.cloudclassroom_gxygwypx.bean;

import org.litepal.crud.LitePalSupport;

/**
 * Table of downloaded courses registered in the per-user LitePal database; no code reads or writes
 * its rows.
 */
public class DownloadCourse extends LitePalSupport {
}
