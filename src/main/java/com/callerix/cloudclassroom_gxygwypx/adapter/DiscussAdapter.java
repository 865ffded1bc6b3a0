/*
 * Binds group discussion entries into item_discuss rows: group number, title, time, location and a
 * participants line. The part of participants wrapped in dollar signs is shown bold and in the
 * main tone color, with the dollar signs removed.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.GroupDiscussBean;

import java.util.List;

public class DiscussAdapter extends BaseQuickAdapter<GroupDiscussBean.DiscussBean.InfoBean, BaseViewHolder> {

    public DiscussAdapter(List<GroupDiscussBean.DiscussBean.InfoBean> data) {
        super(R.layout.item_discuss, data);
    }

    @Override
    public void convert(BaseViewHolder helper, GroupDiscussBean.DiscussBean.InfoBean item) {
        helper.getLayoutPosition();
        // The group number is converted to text and inserted into the tv_group_num format string.
        helper.setText(R.id.tv_group, String.format(MyApplication.getAppContext().getResources().getString(R.string.tv_group_num), item.discuss_no + ""));
        helper.setText(R.id.tv_name, item.discuss_title);
        helper.setText(R.id.tv_time, item.discuss_time);
        helper.setText(R.id.tv_location, item.location);

        String text = item.participants;
        // The indices are taken before the markers are stripped. For ab$cd$ef, start is 2 and end
        // is 5. After removal the text is abcdef, and the range 2 to 4 covers cd, because removing
        // the first marker shifts the closing index down by one.
        if (text.contains("$")) {
            int end = text.lastIndexOf("$");
            int start = text.indexOf("$");
            text = text.replace("$", "");

            SpannableStringBuilder spStr = new SpannableStringBuilder(text);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(MyApplication.getAppContext(), R.color.colorMainTone));
            spStr.setSpan(colorSpan, start, end - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spStr.setSpan(new StyleSpan(Typeface.BOLD), start, end - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_participants, spStr);
        } else {
            helper.setText(R.id.tv_participants, text);
        }
    }
}
