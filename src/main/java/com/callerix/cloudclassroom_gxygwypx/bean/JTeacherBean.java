package com.callerix.cloudclassroom_gxygwypx.bean;

import java.util.List;

/**
 * Response of the class staff tool: the staff by type.
 */
public class JTeacherBean extends BaseBean {
    public List<StaffBean> staff;

    public static class StaffBean {
        public int staff_type;
        public String type_name;
        public List<PersonalBean> user;
    }
}
