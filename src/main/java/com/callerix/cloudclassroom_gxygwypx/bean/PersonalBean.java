/*
 * Roster entry for a sectioned list. The one constructor sets the header flag and header text, and
 * all person details are public fields filled in afterwards.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class PersonalBean extends SectionEntity<PersonalBean> {

    /**
     * The same text goes to the base header and to teach_header, so an item row built with
     * isHeader false still carries it.
     */
    public PersonalBean(boolean isHeader, String teach_header) {
        super(isHeader,teach_header);
        this.teach_header = teach_header;
    }

    public String group_no;
    public String user_id;
    public String realname;
    public String position;
    public String avatar;
    public String sex;
    public String nation;
    public String email;
    public String mobile;
    public String hotel;
    public String room;
    public String room_phone;
    /**
     * Flag-like values such as is_group_leader are Strings, while is_tutor alone is an int, so
     * compare them accordingly.
     */
    public String is_group_leader;
    public String class_committee;
    public int is_tutor;
    public String remark;
    public String sn;


    public String teach_header;

    @Override
    public String toString() {
        // Labels avatar as default_avatar_round and leaves teach_header out.
        return "PersonalBean{" +
                "group_no='" + group_no + '\'' +
                ", user_id='" + user_id + '\'' +
                ", realname='" + realname + '\'' +
                ", position='" + position + '\'' +
                ", default_avatar_round='" + avatar + '\'' +
                ", sex='" + sex + '\'' +
                ", nation='" + nation + '\'' +
                ", email='" + email + '\'' +
                ", mobile='" + mobile + '\'' +
                ", hotel='" + hotel + '\'' +
                ", room='" + room + '\'' +
                ", room_phone='" + room_phone + '\'' +
                ", is_group_leader='" + is_group_leader + '\'' +
                ", class_committee='" + class_committee + '\'' +
                ", is_tutor=" + is_tutor +
                ", remark='" + remark + '\'' +
                ", sn='" + sn + '\'' +
                '}';
    }
}
