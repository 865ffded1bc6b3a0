/*
 * Shows strings in the playback popup layout and colours the row at selectedPosition with
 * bg_select_play, with all other rows bg_white. setSelectedPosition redraws every row, so the old
 * highlight is cleared when the selection changes.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;

import java.util.List;

public class ListPopupPlayAdapter extends BaseAdapter<String, BaseViewHolder> {
	public int selectedPosition;

	public ListPopupPlayAdapter(List<String> data, int selectedPosition) {
		super(R.layout.item_popupwindow_play, data);
		this.selectedPosition = selectedPosition;
	}

	@Override
	public void convert(BaseViewHolder helper, String item) {
		TextView textView = helper.getView(R.id.tv_name);
		textView.setText(item);
		// Compares the layout position, so a value outside the list range, such as -1, highlights
		// no row.
		if ((helper.getLayoutPosition()) == selectedPosition) {
			textView.setTextColor(MyApplication.getColorCompat(R.color.bg_select_play));
		} else {
			textView.setTextColor(MyApplication.getColorCompat(R.color.bg_white));
		}
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		// A full refresh is used because both the old and the new selected rows must change
		// colour.
		notifyDataSetChanged();
	}
}
