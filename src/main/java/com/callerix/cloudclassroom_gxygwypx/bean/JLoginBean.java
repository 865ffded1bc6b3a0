package com.callerix.cloudclassroom_gxygwypx.bean;

/**
 * Response of `login`: {status, message, user}.
 */
public class JLoginBean extends BaseBean {
    public UserBean user;
}
