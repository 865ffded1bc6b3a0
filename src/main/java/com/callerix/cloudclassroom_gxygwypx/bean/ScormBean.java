package com.callerix.cloudclassroom_gxygwypx.bean;

import org.litepal.crud.LitePalSupport;
import java.io.Serializable;
import java.util.List;

/**
 * One item of a course catalogue (the course manifest): an entry holding children (is_child 1) or
 * a playable item (is_child 0) whose type is 1/5 video, 2 audio, 3 web (SCORM), 4 document. Saved
 * with LitePal when its course is downloaded; courseBean is the course it is downloaded for.
 */
public class ScormBean extends LitePalSupport implements Serializable {
    public String sco_id;
    public String sco_name;
    public String course_id;
    public String identifier;
    public String identifierref;
    public int type;
    public int is_child;
    public int sn;
    public String url;
    public String url_fluent;
    public String url_HD;
    public String mp3;
    public List<ScormBean> children;
    public CourseBean courseBean;
}
