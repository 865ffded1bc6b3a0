package com.callerix.cloudclassroom_gxygwypx.ui.Helper;

/**
 * The target type of CourseListNewheadHelper_ViewBinding (a course list's header with its tv_A
 * tab). Nothing in the app creates or binds it: CourseListActivity binds tv_A and handles its
 * clicks itself.
 */
public class CourseListNewheadHelper {
}
