package com.callerix.cloudclassroom_gxygwypx.bean;

import java.util.List;

/**
 * Response of `clazz`: the user's classes or the classes open for enrolment.
 */
public class JClazzBean extends BaseBean {
    public List<ClazzBean> clazz;
}
