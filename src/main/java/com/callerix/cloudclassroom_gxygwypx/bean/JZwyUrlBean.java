package com.callerix.cloudclassroom_gxygwypx.bean;

/**
 * Response of `zwy_login`: the web page URL to open.
 */
public class JZwyUrlBean extends BaseBean {
    public String url;
}
