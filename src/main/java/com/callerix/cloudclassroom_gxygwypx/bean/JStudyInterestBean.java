package com.callerix.cloudclassroom_gxygwypx.bean;

import java.util.List;

/**
 * Response of `learning_interest`: every interest, interest_selected 1 for the user's.
 */
public class JStudyInterestBean extends BaseBean {
    public List<InterestBean> interest;

    public static class InterestBean {
        public String interest_name;
        public int interest_selected;
    }
}
