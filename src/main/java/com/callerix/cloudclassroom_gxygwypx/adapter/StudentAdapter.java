/*
 * Binds student rows with avatar, real name and post. The name is coloured in the main tone for
 * the logged-in user and in dark grey for everyone else. A class committee label, together with
 * its two bracket views, appears only when that field is non-empty.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import image.ImageLoader;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.PersonalBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class StudentAdapter extends BaseQuickAdapter<PersonalBean, BaseViewHolder> {
    public StudentAdapter(List<PersonalBean> list) {
        super(R.layout.item_student, list);
    }

    @Override
    public void convert(BaseViewHolder helper, PersonalBean item) {
        ImageLoader.displayAvatar(item.avatar, (RoundedImageView) helper.getView(R.id.iv_bg));
        helper.setText(R.id.tv_name, item.realname);
        helper.setText(R.id.tv_post, item.position);
        TextView tv_name = (TextView) helper.getView(R.id.tv_name);
        // equals is called on user_id, so each item needs a non-null user_id.
        if (item.user_id.equals(MyApplication.getLoginUserId())) {
            tv_name.setTextColor(ContextCompat.getColor(MyApplication.getAppContext().getApplicationContext(), R.color.colorMainTone));
        } else {
            tv_name.setTextColor(ContextCompat.getColor(MyApplication.getAppContext().getApplicationContext(), R.color.colorDarkGrey));
        }
        // Both branches set all three views, so a recycled row never keeps a label left over from
        // another student.
        if (item.class_committee != null && !TextUtils.isEmpty(item.class_committee)) {
            helper.getView(R.id.left_kuohao).setVisibility(View.VISIBLE);
            helper.getView(R.id.right_kuohao).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_leader).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_leader, item.class_committee);
        } else {
            helper.getView(R.id.left_kuohao).setVisibility(View.GONE);
            helper.getView(R.id.right_kuohao).setVisibility(View.GONE);
            helper.getView(R.id.tv_leader).setVisibility(View.GONE);
        }
    }
}
