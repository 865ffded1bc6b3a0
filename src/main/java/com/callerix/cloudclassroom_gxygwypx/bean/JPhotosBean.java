package com.callerix.cloudclassroom_gxygwypx.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the class album tool: a page of photos.
 */
public class JPhotosBean extends BaseBean {
    public List<Photo> photo;

    public static class Photo implements Serializable {
        public int id;
        public String photo;
        public String user_id;
        public int like;
        public int likes;
    }
}
