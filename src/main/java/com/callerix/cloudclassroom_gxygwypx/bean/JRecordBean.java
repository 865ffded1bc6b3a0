package com.callerix.cloudclassroom_gxygwypx.bean;

import java.util.List;

/**
 * Response of `user_record`: the learning-record pages and the years to pick from.
 */
public class JRecordBean extends BaseBean {
    public List<String> years;
    public List<RecordBean> record;

    public static class RecordBean {
        public String title;
        public String url;
    }
}
