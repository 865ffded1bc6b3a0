/*
 * Serializable user profile with identity, contact, organisation and status fields. Apart from
 * course_property and is_standard_version, the int codes carry no stated meaning here.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

import java.io.Serializable;

public class UserBean implements Serializable {

    public String user_id;
    public String username;
    public String realname;
    public String signature;
    public String avatar;
    public String sex;
    public String idcard;
    public String email;
    public String nation;
    public int course_property; // 1  专修课  2普修课
    public String mobile;
    public String position;
    public String position_class;
    public String user_group;
    public String org_name;
    public String about_QQ;
    public String about_phone;
    public int is_standard_version; //1 专修版  0 标准版
    /**
     * token and uuid are non-transient, so Java serialization writes them out with the rest of the
     * profile.
     */
    public String token;
    public String uuid;
    public int interest;
    public String message;
    public int user_status;
    public int need_update_password;
    public String work_status;
    public String zzmm;

}
