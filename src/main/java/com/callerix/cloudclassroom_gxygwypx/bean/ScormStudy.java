package com.callerix.cloudclassroom_gxygwypx.bean;

import org.litepal.crud.LitePalSupport;

/**
 * Local study record of one courseware item (LitePal), merged with the server's Scobean records
 * and uploaded by the study sync. lesson_location is in seconds, session_time the seconds studied
 * since the last sync.
 */
public class ScormStudy extends LitePalSupport {
    public String sco_id;
    public int course_id;
    public int user_course_id;
    public int user_id;
    public int learn_times;
    public int session_time;
    public int lesson_location;
    public String last_learn_time;
    public int scorm_status;
}
