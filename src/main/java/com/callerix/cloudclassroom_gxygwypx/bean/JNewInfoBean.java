package com.callerix.cloudclassroom_gxygwypx.bean;

import java.util.List;

/**
 * Response of a news list (the infoMore URL): {info[]}.
 */
public class JNewInfoBean extends BaseBean {
    public List<NewsInfoBean> info;
}
