/*
 * Binds lecturer beans to a layout the caller chooses, showing the name, course total, short title
 * and an avatar. The avatar is rounded on all corners with radius 5, and the same default image is
 * used while it loads and when it fails. Name and title get the shared text style.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import image.ImageLoader;
import app.ui.RoundedCornersTransform;
import app.util.StringUtil;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.bean.LecturerBean;

import java.util.List;

public class LecturerAdapter extends BaseQuickAdapter<LecturerBean, BaseViewHolder> {

	public LecturerAdapter( int layoutResId, @Nullable List<LecturerBean> data) {
		super(layoutResId, data);

	}


	@Override
	public void convert(BaseViewHolder helper, LecturerBean item) {
		helper.setText(R.id.tv_lecturer,item.lecturer_name);
		helper.setText(R.id.tv_hint,item.total_course);
		helper.setText(R.id.tv_lecturer_info,item.position_title_short);
		ImageView iv = helper.getView(R.id.iv_lecturer);
		ImageLoader.displayRoundedImage(item.avatar,iv,R.mipmap.default_tearch,R.mipmap.default_tearch,5, RoundedCornersTransform.CornerType.ALL);
		// 0x00000000 has alpha 0, so the row background is fully transparent.
		helper.setBackgroundColor(R.id.cl_view,0x00000000);
		StringUtil.applyTextStyle(((TextView) helper.getView(R.id.tv_lecturer)));
		StringUtil.applyTextStyle(((TextView) helper.getView(R.id.tv_lecturer_info)));
	}
}
