package com.callerix.cloudclassroom_gxygwypx.bean;

/**
 * A news / link item of the home page and of a news list.
 */
public class NewsInfoBean {
    public String title;
    public String info_url;
    public String picture;
}
