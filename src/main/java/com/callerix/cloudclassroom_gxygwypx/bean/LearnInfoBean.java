package com.callerix.cloudclassroom_gxygwypx.bean;

/**
 * Response of `learning`: the learning-centre summary, shown as given.
 */
public class LearnInfoBean extends BaseBean {
    public String userDescribe;
    public String year;
    public String totalLearningHour;
    public String classNum;
    public String classLearningHour;
    public String learningHour;
    public String totalScore;
}
