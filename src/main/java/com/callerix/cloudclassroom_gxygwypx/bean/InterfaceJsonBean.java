/*
 * Response carrying a table of named service entries. The interfaces object holds one String per
 * JSON key, so reading an entry means reading the field named after that key. Any key the data
 * does not supply leaves its field null. The inherited base fields sit beside interfaces at top
 * level.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

public class InterfaceJsonBean extends BaseBean {
    /**
     * Null until the parsed response contains an interfaces object, so check it before reading any
     * entry.
     */
    public  InterfacesBean interfaces;

    /**
     * An inner (non-static) class, unlike JUserCourseUpdateOrCheckoutStudyBean.DataBean. Creating
     * one in code therefore needs an enclosing InterfaceJsonBean instance.
     */
    public class InterfacesBean {
        public String smart_index;
        public String learning_interest_select;
        public String class_course_new;
        public String course_recommend;
        public String toolbox;
        public String download;
        public String get_public_key;
        public String course_elective;
        public String exception_push;
        public String register_input;
        public String course_home_recommend;
        public String course_comment_send;
        public String notice_detail;
        public String class_course;
        public String evaluation;
        public String zwy_login;
        public String authority;
        public String course_favorite;
        public String toolbox_class_sign;
        public String category;
        public String course_note_update;
        public String notice;
        public String week_course;
        public String teacher;
        public String password_getback;
        public String get_sms;
        public String course;
        public String toolbox_certificate;
        public String under_construction;
        public String toolbox_evaluate;
        public String toolbox_training;
        public String collect;
        public String learning;
        public String course_newest;
        public String course_comment_delete;
        public String learning_interest;
        public String register;
        public String teacher_course;
        public String exam_user_list;
        public String course_complete;
        public String recommend;
        public String course_unelective;
        public String toolbox_vote;
        public String course_comment_list;
        public String study_sync;
        public String syncfail_upload_file;
        public String toolbox_album;
        public String toolbox_album_upload;
        public String toolbox_album_zan;
        public String toolbox_resource;
        public String notice_num;
        public String course_uncomplete;
        public String course_hot;
        public String toolbox_class_student;
        public String toolbox_class_staff;
        public String subject;
        public String search_keyword;
        public String study_notice;
        public String datetime;
        public String password_change;
        public String user_status;
        public String user_record;
        public String exam_course_start;
        public String questionnaire;
        public String clazz_detail;
        public String toolbox_exam;
        public String subject_search;
        public String toolbox_discuss_user;
        public String version_check;
        public String evaluation_info;
        public String course_search;
        public String course_unfavorite;
        public String course_note_list;
        /**
         * Field names must match the JSON keys exactly, including underscores and the mixed case
         * of login_checkCodeLogin, or the value is not picked up.
         */
        public String login_checkCodeLogin;
        public String toolbox_album_delete;
        public String clazz;
        public String course_type;
        public String toolbox_offline_course;
        /**
         * A separate key from under_construction, and each of the two is filled on its own.
         */
        public String under_construction_url;
        public String course_collect;
        public String course_note_delete;
        public String course_list;
        public String toolbox_survey;
        public String login;
        public String user;
        public String search_resource;
        public String user_detail;
        public String system_time;
        public String clazz_register;
        public String clazz_user_status;
        public String register_sms;

        public String user_course_checkout_study_course;
        public String user_course_update_study_course;
    }
}
