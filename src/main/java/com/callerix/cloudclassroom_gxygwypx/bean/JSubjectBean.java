package com.callerix.cloudclassroom_gxygwypx.bean;

import java.util.List;

/**
 * Response of `subject`, `subject_search` and `week_course`: subjects (topics) and the years to
 * filter by.
 */
public class JSubjectBean extends BaseBean {
    public List<SubjectBean> subject;
    public List<String> years;

    public static class SubjectBean {
        public String id;
        public String name;
        public String logo;
        public String subject_id;
        public String subject_logo;
        public String subject_remark;
        public String course_count;
        public String total_period;
    }
}
