/*
 * Response with verify and apply integer flags, each paired with a URL string.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

public class JAuthorityBean extends BaseBean{
    public int verify;//签到  报名状态  1 表示有权
    public int apply;
    public String verify_url;
    public String apply_url;
}
