/*
 * Fields filled from the home recommendation JSON in the shape RecommendAdapter reads. Unlike
 * JRecommend, the lecturers form one object carrying their name and categories, and three subject
 * blocks share the RecommendSubject shape.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

import java.util.List;

/**
 * Home recommendation data of the older home list (RecommendAdapter).
 */
public class JRecommendBean {
    public List<RecommendCategoryBean> recommend_category;
    /**
     * One object rather than a list: lecturer_category holds the per-category lecturer lists.
     */
    public RecommendLecturerBean recommend_lecturer;
    public RecommendSubject recommend_ts_topics;
    /**
     * These three fields share RecommendSubject, so each holds a name string and its own subject
     * list.
     */
    public RecommendSubject recommend_new_subject;
    public RecommendSubject recommend_key_subject;

    public static class RecommendCategoryBean {
        public String category;
        public int category_type;
        public List<CourseBean> course;

        public static class CourseBean {
            public int id;
            public String course_name;
            public String lecturer;
            public String online_date;
            public String cover_image;
            /**
             * An int here, unlike the String in JRecommend's CourseBean.
             */
            public int completed_count;
        }
    }

    public static class RecommendLecturerBean {
        public String lecturer_name;
        public List<LecturerCategoryBean> lecturer_category;

        public static class LecturerCategoryBean {
            public String category;
            public List<LecturerBean> lecturer;
        }
    }

    public static class RecommendSubject {
        public String subject_name;
        public List<SubjectBean> subject;
    }

    /**
     * Has no type field, unlike JRecommend's SubjectBean.
     */
    public static class SubjectBean {
        public String subject_id;
        public String subject_name;
        public String subject_logo;
    }
}
