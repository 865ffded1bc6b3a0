package com.callerix.cloudclassroom_gxygwypx.bean;

/**
 * Response of `clazz_detail` and `clazz_register`: {status, message, clazz}.
 */
public class JClassDetailBean extends BaseBean {
    public ClazzBean clazz;
}
