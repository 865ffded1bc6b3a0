/*
 * Declares a list adapter for interest items whose convert binds no fields, built through its
 * protected constructor with layout id 0.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.cloudclassroom_gxygwypx.bean.JStudyInterestBean;

public class StudyInterestAdapter extends BaseQuickAdapter<JStudyInterestBean.InterestBean,BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, JStudyInterestBean.InterestBean item) {
    }

    protected StudyInterestAdapter() {
        super(0);
    }
}
