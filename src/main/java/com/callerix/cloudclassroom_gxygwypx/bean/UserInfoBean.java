package com.callerix.cloudclassroom_gxygwypx.bean;

/**
 * Response of `user_detail`: {status, message, user}.
 */
public class UserInfoBean extends BaseBean {
    public UserBean user;
}
