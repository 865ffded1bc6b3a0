package com.callerix.cloudclassroom_gxygwypx.bean;

import java.util.List;

/**
 * Response of the class students tool: the students by group.
 */
public class JStudentBean extends BaseBean {
    public List<StudentBean> student;

    public static class StudentBean {
        public String group_no;
        public List<PersonalBean> user;
    }
}
