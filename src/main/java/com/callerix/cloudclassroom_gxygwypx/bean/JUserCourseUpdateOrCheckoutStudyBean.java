/*
 * Holds checkout_status, study_course and msg both at top level and in the static nested data
 * object.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

public class JUserCourseUpdateOrCheckoutStudyBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public int checkout_status;
        public String study_course;
        public String msg;
    }

    public int checkout_status;
    public String study_course;
    public String msg;
}
