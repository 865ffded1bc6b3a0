/*
 * Fills the popup item layout with one string per row, setting the text left-aligned and
 * vertically centred.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_wl.R;

import java.util.List;

public class FilterAdapter extends BaseAdapter<String, BaseViewHolder> {

	public FilterAdapter(@Nullable List<String> data) {
		super(R.layout.item_popupwindow, data);
	}

	@Override
	public void convert(BaseViewHolder helper, String item) {
		TextView tv = helper.getView(R.id.tv_name);
		tv.setText(item);
		// Setting gravity here overrides whatever gravity the layout gives the text view.
		tv.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
	}
}
