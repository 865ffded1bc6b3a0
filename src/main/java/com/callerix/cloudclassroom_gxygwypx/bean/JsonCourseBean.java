package com.callerix.cloudclassroom_gxygwypx.bean;

import java.util.List;

/**
 * Response of the course list, search and detail endpoints: {status, message, course[], years[]}.
 */
public class JsonCourseBean extends BaseBean {
    public List<CourseBean> course;
    public List<String> years;
}
