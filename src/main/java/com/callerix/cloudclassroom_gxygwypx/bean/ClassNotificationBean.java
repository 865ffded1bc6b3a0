/*
 * Response holding StudyNoticeBean lists in two places, at top level and inside data; either list
 * stays null unless filled.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

import java.util.List;

public class ClassNotificationBean  extends BaseBean{

    public DataBean data;

    public List<StudyNoticeBean> study_notice;

    public class DataBean {
        public List<StudyNoticeBean> study_notice;
    }

    public class StudyNoticeBean {
        public String id;
        public String date;
        public String day;
        public String realname;
        public String class_name;
    }
}
