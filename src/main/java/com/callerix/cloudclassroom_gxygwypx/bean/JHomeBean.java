/*
 * Gson fills it from the home page reply, one field per section; a section missing from the reply
 * stays null. Sections repeat a few shapes: course lists hold the nested CourseBean, subject lists
 * hold SubjectBean, lecturer groups hold LecturerBean, the three news sections hold NewsInfoBean
 * items and class_list holds ClazzBean.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Response of `recommend`: the sections of the home page.
 */
public class JHomeBean extends BaseBean {
    public List<RecommendBigBean> recommend_big;
    public List<RecommendCourseListBean> recommend_course_list;
    public List<RecommendCategoryBean> recommend_category;
    public ClassListBean class_list;
    public List<RecommendSubjectBean> recommend_subject;
    public RecommendTsTopicsBean recommend_ts_topics;
    public RecommendLecturerBean recommend_lecturer;
    public WeekCourseBean week_course;
    public List<ExclusiveCourse> exclusive_course;
    public OpenCourseBean open_course;
    /**
     * These three keys are camelCase, unlike the rest; with no naming policy, the reply must spell
     * them exactly so.
     */
    public TrainingBase trainingBase;
    public TrainingStyle trainingStyle;
    public SourceLink sourceLink;

    /**
     * Banner; type 1 course (param = course id), 2 subject (param = subject id), 3 web page (url),
     * 4 class (param = class id).
     */
    public static class RecommendBigBean {
        public int type;
        public String param;
        public String category_name;
        public String url;
        public String logo;
    }

    /**
     * A slim course record, separate from the LitePal CourseBean of the same package; inside
     * JHomeBean the short name means this one.
     */
    public static class CourseBean {
        public int id;
        public String course_name;
        public String lecturer;
        public String online_date;
        public String cover_image;
        public String completed_count;
    }

    /**
     * Wraps a second list of RecommendCategoryBean, so recommend_course_list is a list of lists of
     * course categories, each with its own course list.
     */
    public static class RecommendCourseListBean {
        public List<RecommendCategoryBean> recommend_category;
    }

    public static class RecommendCategoryBean {
        public String category;
        public int category_type;
        public List<CourseBean> course;
    }

    public static class ClassListBean {
        public String class_name;
        /**
         * The reply's key is class, a Java keyword, so the field takes another name and the
         * annotation maps the key onto it.
         */
        @SerializedName("class")
        public List<ClazzBean> classX;
    }

    public static class SubjectBean {
        public String subject_id;
        public String subject_name;
        public String subject_logo;
    }

    public static class RecommendSubjectBean {
        public String subject_name;
        public int subject_type;
        public List<SubjectBean> subject;
    }

    public static class RecommendTsTopicsBean {
        public String subject_name;
        public List<SubjectBean> subject;
    }

    public static class RecommendLecturerBean {
        public String lecturer_name;
        public List<LecturerCategoryBean> lecturer_category;

        /**
         * Lecturers grouped under one category, as LecturerBean items of the bean package.
         */
        public static class LecturerCategoryBean {
            public String category_id;
            public String category;
            public List<LecturerBean> lecturer;
        }
    }

    public static class WeekCourseBean {
        public String channel_name;
        public List<SubjectBean> subject;
    }

    public static class ExclusiveCourse {
        public String category;
        public List<CourseBean> course;
    }

    public static class OpenCourseBean {
        public String category;
        public int subject_type;
        public List<CourseBean> course;
    }

    /**
     * TrainingBase, TrainingStyle and SourceLink have the same three fields but are separate
     * types; infoMore is a plain string beside the NewsInfoBean list.
     */
    public static class TrainingBase {
        public String category_name;
        public String infoMore;
        public List<NewsInfoBean> info;
    }

    public static class TrainingStyle {
        public String category_name;
        public String infoMore;
        public List<NewsInfoBean> info;
    }

    public static class SourceLink {
        public String category_name;
        public String infoMore;
        public List<NewsInfoBean> info;
    }
}
