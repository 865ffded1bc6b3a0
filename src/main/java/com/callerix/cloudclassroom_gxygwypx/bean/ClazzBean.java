/*
 * Serializable record of one training class, covering identifiers, dates, registration state, plan
 * texts and study-progress figures. It declares its own message and status fields because it does
 * not extend BaseBean.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

import java.io.Serializable;

/**
 * 描述：培训班实体类
 */
public class ClazzBean implements Serializable {

    public String message;
    public String id;
    public String class_uuid;
    public String class_name;
    public int class_type;
    public String begin_date;
    public String end_date;
    public String introduction;
    public int register_limit;
    public int is_register;
    /**
     * Set explicitly to 0, which is also the int default, so a record built without data reads as
     * register status 0.
     */
    public int register_status = 0;
    public String class_type_name;
    public String register_status_name;
    public String logo;
    public String training_plan;
    public String teaching_plan;
    public String training_type;
    public int type;
    public long tribeId;

    /**
     * The score, period and course-count values below are Strings, so callers must parse them
     * before doing arithmetic.
     */
    public String get_exam_score;
    public String learnable_message;
    public int ext_learning;
    public String ext_learning_image;
    public String ext_learning_link;
    public int is_course_learnable; //是否可以学习  课程  1可以学习 0 不可以学习

    public String is_completed;
    public String class_period;//课程学习时长
    public String class_course_num;//课程数量
    public String required_period;
    public String optional_period;
    public String completed_required_period;//已完成课程学分
    public String completed_optional_period;//所学课程学分
    public String exam_score;//考试分数
    public int status;

    @Override
    public String toString() {
        // Wraps status, type and tribeId in quotes although they are numbers, and labels logo as
        // cover_image. It omits message, teaching_plan and every field from get_exam_score through
        // exam_score.
        return "ClazzBean{" +
                "status='" + status + '\'' +
                ", id='" + id + '\'' +
                ", class_uuid='" + class_uuid + '\'' +
                ", class_name='" + class_name + '\'' +
                ", class_type=" + class_type +
                ", begin_date='" + begin_date + '\'' +
                ", end_date='" + end_date + '\'' +
                ", introduction='" + introduction + '\'' +
                ", register_limit=" + register_limit +
                ", is_register=" + is_register +
                ", register_status=" + register_status +
                ", class_type_name='" + class_type_name + '\'' +
                ", register_status_name='" + register_status_name + '\'' +
                ", cover_image='" + logo + '\'' +
                ", training_plan='" + training_plan + '\'' +
                ", training_type='" + training_type + '\'' +
                ", type='" + type + '\'' +
                ", tribeId='" + tribeId + '\'' +
                '}';
    }
}
