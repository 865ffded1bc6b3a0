/*
 * Plain fields filled from the home recommendation JSON: a list of course categories, a list of
 * lecturer groups and a list of subjects, each list held beside a name string.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

import java.util.List;

/**
 * Home recommendation data of the older home list (FragmentMainAdapter).
 */
public class JRecommend {
    public List<RecommendCategoryBean> recommend_category;
    /**
     * Text kept beside recommend_lecturer at the top level; JRecommendBean keeps lecturer_name
     * inside its RecommendLecturerBean instead.
     */
    public String lecturer_name;
    public List<RecommendLecturerBean> recommend_lecturer;
    public String subject_name;
    public List<SubjectBean> subject;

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
             * Held as text here, while JRecommendBean's CourseBean holds completed_count as an
             * int.
             */
            public String completed_count;
        }
    }

    public static class RecommendLecturerBean {
        public String category;
        public List<LecturerBean> lecturer;
    }

    public static class SubjectBean {
        public int type;
        public String subject_id;
        public String subject_name;
        public String subject_logo;
    }
}
