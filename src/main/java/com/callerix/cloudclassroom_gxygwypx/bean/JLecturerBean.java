package com.callerix.cloudclassroom_gxygwypx.bean;

import java.util.List;

/**
 * Response of `teacher`: the lecturer categories and one page of lecturers.
 */
public class JLecturerBean extends BaseBean {
    public List<CategoryBean> category;
    public List<LecturerBean> lecturer;

    public static class CategoryBean {
        public String id;
        public String name;
    }
}
