package com.callerix.cloudclassroom_gxygwypx.bean;

import java.util.List;

/**
 * Response of `study_sync`: the courses whose study time and completion the server recomputed.
 */
public class JsonCourseSyncBean extends BaseBean {
    public List<Data> course;

    public static class Data {
        public int course_id;
        public int user_course_id;
        public String study_duration;
        public int is_completed;
    }
}
