/*
 * Both this class and DetailsBean are Serializable, so a lecturer can travel whole, details list
 * included, as an Intent extra; total_course is held as a String.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A lecturer, passed to LecturerDetailActivity as a Serializable extra.
 */
public class LecturerBean implements Serializable {
    public String id;
    public String lecturer_name;
    public String avatar;
    public String position_title;
    public String position_title_short;
    public String total_course;
    public List<DetailsBean> details;

    public static class DetailsBean implements Serializable {
        public String title;
        public String content;
    }
}
