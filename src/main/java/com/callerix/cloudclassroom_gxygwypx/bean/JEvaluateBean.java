/*
 * Gson fills it from a course's comment list reply: the course's comments, their count and
 * message, and the form the user rates the course with.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of `course_comment_list`: the comments of a course and the user's own rating form.
 */
public class JEvaluateBean extends BaseBean {
    public List<CommentBean> comment;
    public int comment_size;
    public String comment_message;
    public int is_completed;
    public int verify_status;
    /**
     * A nested object, so Gson leaves it null when the reply omits user_comment.
     */
    public UserComment user_comment;

    /**
     * Serializable, as are UserComment and Rating, so a comment or the rating form can travel
     * between screens as an extra.
     */
    public static class CommentBean implements Serializable {
        public String id;
        public String realname;
        public String avatar;
        public String comment;
        public String create_time;
        public int verify_status;
        public int is_mine;
        public int my_comment_like;
    }

    public static class UserComment implements Serializable {
        public String comment;
        public int max_score;
        public List<Rating> rating;
    }

    public static class Rating implements Serializable {
        public String rating_name;
        public int score;
    }
}
