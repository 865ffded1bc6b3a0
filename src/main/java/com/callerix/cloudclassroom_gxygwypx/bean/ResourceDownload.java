package com.callerix.cloudclassroom_gxygwypx.bean;

import org.litepal.crud.LitePalSupport;

/**
 * Download record of a class resource file (LitePal). downloadState: 1 waiting, 2 downloading,
 * 4 done.
 */
public class ResourceDownload extends LitePalSupport {
    public String resource_id;
    public String resource_url;
    public String resource_file;
    public int downloadState;
    public String create_time;
}
