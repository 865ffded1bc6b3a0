package com.callerix.cloudclassroom_gxygwypx.bean;

import java.util.List;

/**
 * Response of the course notes tool: a page of notes and the total count.
 */
public class JNoteBean extends BaseBean {
    public List<NoteBean> note;
    public int note_size;

    public static class NoteBean {
        public String id;
        public String notes;
        public String create_time;
    }
}
