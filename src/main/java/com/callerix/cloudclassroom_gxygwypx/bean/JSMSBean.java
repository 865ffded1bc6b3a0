package com.callerix.cloudclassroom_gxygwypx.bean;

/**
 * Response of `register_sms` and `get_sms`: {status, message}.
 */
public class JSMSBean extends BaseBean {
}
