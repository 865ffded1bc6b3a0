package com.callerix.cloudclassroom_gxygwypx.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of `notice` (a page of notices) and `notice_num` (the unread count).
 */
public class JMessageBean extends BaseBean {
    public List<NoticeBean> notice;
    public DataBean data;

    public static class NoticeBean implements Serializable {
        public String id;
        public String type;
        public String title;
        public String content;
        public String create_time;
        public int read;
    }

    public static class DataBean {
        public int notice_num;
    }
}
