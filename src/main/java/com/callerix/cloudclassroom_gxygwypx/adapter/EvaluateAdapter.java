/*
 * Binds each comment to a row that shows the author's name, text, time and avatar, plus delete and
 * modify icons. Taps on the icons are reported through the adapter's child-click listener.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import image.ImageLoader;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.bean.JEvaluateBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class EvaluateAdapter extends BaseQuickAdapter<JEvaluateBean.CommentBean, BaseViewHolder> {

	public EvaluateAdapter(@Nullable List<JEvaluateBean.CommentBean> data) {
		super(R.layout.item_evaluate, data);
	}

	@Override
	public void convert(BaseViewHolder helper, JEvaluateBean.CommentBean item) {
		helper.setText(R.id.tv_username,item.realname);
		helper.setText(R.id.tv_content,item.comment);
		helper.setText(R.id.tv_time,item.create_time);
		// Registering both icons lets the owning screen tell delete from modify by view id.
		helper.addOnClickListener(R.id.iv_del)
				.addOnClickListener(R.id.iv_modify);
		// Both icons are hidden only when verify_status equals 1; any other value keeps them
		// visible.
		helper.setVisible(R.id.iv_del,item.verify_status!=1);
		helper.setVisible(R.id.iv_modify,item.verify_status!=1);
		ImageLoader.displayAvatar(item.avatar, (RoundedImageView) helper.getView(R.id.iv_avatar));
	}
}
