package com.callerix.cloudclassroom_gxygwypx.bean;

import java.util.List;

/**
 * Response of the group discussion tool: the discussions per day.
 */
public class GroupDiscussBean extends BaseBean {
    public List<DiscussBean> discuss;

    public static class DiscussBean {
        public String discuss_date;
        public List<InfoBean> info;

        /**
         * participants marks one highlighted run between two '$'.
         */
        public static class InfoBean {
            public int discuss_no;
            public String discuss_title;
            public String discuss_time;
            public String location;
            public String participants;
        }
    }
}
