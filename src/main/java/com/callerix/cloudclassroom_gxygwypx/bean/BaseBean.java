/*
 * Common response fields inherited by each bean that extends it.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

public class BaseBean {
    public  String message;
    public  String public_key;
    public  String timestamp;

    public int status;
    public int completed_count;
}
