package com.callerix.cloudclassroom_gxygwypx.bean;

import org.litepal.crud.LitePalSupport;
import java.io.Serializable;

/**
 * A course: one row of a course list and the detail of `course` (JsonCourseBean.course). Saved
 * with LitePal while the user has joined it or downloads it; passed between screens as a
 * Serializable extra. manifest is a JSON string of ScormBean items, sco a JSON string of Scobean
 * records, lecturer_details a JSON string of LecturerBean.DetailsBean items.
 */
public class CourseBean extends LitePalSupport implements Serializable {
    public int course_id;
    public int user_course_id;
    public String course_no;
    public String course_name;
    public String category;
    public String cover_image;
    public String lecturer;
    public String lecturer_avatar;
    public String lecturer_introduction;
    public String lecturer_details;
    public String introduction;
    public int courseware_type;
    public String courseware_tail;
    public int definition;
    public Integer duration;
    public String learning_hour;
    public String study_duration;
    public String completed_count;
    public int completed_status;
    public int is_completed;
    public int is_favorite;
    public String learn_score;
    public String rating_score;
    public String online_date;
    public String manifest;
    public String sco;
}
