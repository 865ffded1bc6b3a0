/*
 * Shows one past search string per row. Taps on the row's delete icon go to the adapter's
 * child-click listener, which leaves removing the entry to whoever listens.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_wl.R;

import java.util.List;

public class HistorySearchAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

	public HistorySearchAdapter(@Nullable List<String> data) {
		super(R.layout.item_history_search, data);
	}

	@Override
	public void convert(BaseViewHolder helper, String item) {
		helper.setText(R.id.tv_str,item);
		helper.addOnClickListener(R.id.iv_del);
	}
}
