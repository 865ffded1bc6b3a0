/*
 * Renders a list of strings for a popup and highlights the row at selectedPosition. style chooses
 * between two colour schemes, and style 1 also left-aligns and enlarges the text. Both fields
 * apply to every row, so a change only shows once the rows are rebound.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;

public class PopupObjectAdapter  extends BaseAdapter<String, BaseViewHolder> {


    /**
     * This is compared with the holder's layout position, so it indexes the displayed rows.
     */
    public int selectedPosition;
    public int style;

    @Override
    public void convert(BaseViewHolder holder, String item) {
        TextView tv_name = holder.getView(R.id.tv_name);
        LinearLayout ll_tv = holder.getView(R.id.ll_tv);
        if (style == 1) {
            tv_name.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            // setPadding takes pixels, so this is 16 px, while the text size below is 16 dp.
            tv_name.setPadding(16,0,0,0);
            tv_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
        }
        // Styles other than 0 and 1 set no background or text colour, so a recycled view keeps
        // whatever it had before.
        if (style == 0) {
            ll_tv.setBackgroundColor(MyApplication.getColorCompat(R.color.bg_tv_play));
        } else if (style == 1) {
            ll_tv.setBackgroundColor(MyApplication.getColorCompat(R.color.colorActionBg));

        }
        tv_name.setText(item);
        if (holder.getLayoutPosition() == selectedPosition) {
            if (style == 0) {
                tv_name.setTextColor(MyApplication.getColorCompat(R.color.bg_select_play));
            } else if (style == 1) {
                tv_name.setTextColor(MyApplication.getColorCompat(R.color.colorDarkGrey));
            }
        } else {
            if (style == 0) {
                tv_name.setTextColor(MyApplication.getColorCompat(R.color.bg_white));
            } else if (style == 1) {
                tv_name.setTextColor(MyApplication.getColorCompat(R.color.colorLightGrey));

            }
        }
    }

    /**
     * Being protected, this constructor can be called only from subclasses or from this package.
     */
    protected PopupObjectAdapter() {
        super(0, null);
    }
}
