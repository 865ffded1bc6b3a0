package com.callerix.cloudclassroom_gxygwypx.bean;

/**
 * Response of `user_status`: user_status other than 1 logs the user out; sync_fail 1 asks for the
 * sync-failure log.
 */
public class UserStatusBean extends BaseBean {
    public int user_status;
    public int sync_fail;
    public String theme;
}
