/*
 * Binds a sectioned teacher list: header rows show a teacher group label, and item rows show each
 * teacher's real name and position. The divider above a header is hidden only for the header at
 * layout position 0.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.bean.PersonalBean;

import java.util.List;

public class TeachersAdapter extends BaseSectionQuickAdapter<PersonalBean, BaseViewHolder> {

    public TeachersAdapter(int layoutResId, int sectionHeadResId, List<PersonalBean> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PersonalBean item) {
        helper.setText(R.id.tv_realname, item.realname);
        // The position field is shown in the view with id tv_introduction.
        helper.setText(R.id.tv_introduction, item.position);
    }

    @Override
    public void convertHead(BaseViewHolder helper, PersonalBean item) {
        helper.setText(R.id.tv_type, item.teach_header);
        // The first header has nothing above it, so its divider is hidden. Every later header sets
        // it visible again, which matters when views are recycled.
        if (helper.getLayoutPosition() == 0) {
            helper.getView(R.id.head_division).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.head_division).setVisibility(View.VISIBLE);
        }
    }

}
