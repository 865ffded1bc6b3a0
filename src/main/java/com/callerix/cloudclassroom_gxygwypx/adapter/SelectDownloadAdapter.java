/*
 * Lists a course's SCORM items for download selection and for directory display, with the look and
 * behaviour chosen by mode. Mode 1 shows check marks on top-level items, and tapping a row there
 * adds it to or removes it from selectedItems, then tells the activity to refresh its select-all
 * state. Mode 3 uses transparent backgrounds and a lighter palette, with no status text. In modes
 * 0 and 1 each row reads its download state from CourseDataStore, and selectedPosition highlights
 * one row only when the course has a non-zero user_course_id.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.course.data.CourseDataStore;
import app.download.DownloadTextFormatter;
import app.util.StringUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormBean;
import com.callerix.cloudclassroom_gxygwypx.ui.DownloadSelectActivity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SelectDownloadAdapter extends BaseQuickAdapter<ScormBean, BaseViewHolder> {
    public int mode, selectedPosition;
    public CourseBean course;
    public DownloadSelectActivity activity;
    /**
     * Items picked in mode 1, changed only by the row click listener.
     */
    public Set<ScormBean> selectedItems = new HashSet<ScormBean>();
    /**
     * The same list as the adapter data, read in convert to look at the next row when choosing
     * dividers.
     */
    public List<ScormBean> scormList;

    public SelectDownloadAdapter(int layoutResId, @Nullable List<ScormBean> data, @Nullable int mode, int selectedPosition, CourseBean course) {
        super(layoutResId, data);
        this.mode = mode;
        this.selectedPosition = selectedPosition;
        this.course = course;
        this.scormList = data;
    }

    @Override
    public void convert(BaseViewHolder holder, ScormBean item) {
        final int position = holder.getLayoutPosition();
        TextView scoName = holder.getView(R.id.sco_name);
        ImageView imgCheck = holder.getView(R.id.img_check);
        ImageView iv = holder.getView(R.id.iv_pic);
        holder.setText(R.id.sco_name, item.sco_name);
        // The check mark shows only in mode 1 on top-level rows (is_child 0). It is invisible,
        // still taking space, for type 3 items and gone in every other case.
        imgCheck.setVisibility(mode == 1 && item.is_child == 0 ? (item.type != 3 ? View.VISIBLE : View.INVISIBLE) : View.GONE);
        // Unit 1 is scaled pixels (sp), so top-level rows use 16sp and child rows use 17sp.
        scoName.setTextSize(1, item.is_child == 0 ? 16 : 17);
        iv.setVisibility(item.is_child == 0 ? View.VISIBLE : View.GONE);
        holder.setBackgroundColor(R.id.item_view, mode == 3 ? 0x00000000 : Color.WHITE);
        if (mode == 3) {
            holder.setBackgroundColor(R.id.ll_view, 0x00000000);
        }
        // The highlighted icon and colour need both a matching position and a non-zero
        // user_course_id. A course with user_course_id 0 therefore shows every row unchecked.
        holder.setImageResource(R.id.iv_pic, selectedPosition == position && course.user_course_id != 0 ? (mode == 3 ? R.mipmap.iv_directory_yel_selection
                : R.mipmap.iv_directory_selection) : R.mipmap.iv_directory_unchecked);
        holder.setTextColor(R.id.sco_name, selectedPosition == position && course.user_course_id != 0 ? (mode == 3 ? MyApplication.getColorCompat(
                R.color.colorLabel) : MyApplication.getColorCompat(R.color.colorMainTone)) :
                (mode != 3 ? MyApplication.getColorCompat(item.is_child == 1 ? R.color.colorDarkGrey : R.color.colorGrey)
                        : (item.is_child == 1 ? Color.WHITE : MyApplication.getColorCompat(R.color.colorGreyWhite)))
        );
        View parentView = holder.getView(R.id.parent_view);
        View line_child = holder.getView(R.id.line_child);
        View line = holder.getView(R.id.line);
        parentView.setVisibility(item.is_child == 1 ? View.VISIBLE : View.GONE);
        parentView.setBackgroundResource(mode != 3 ? R.color.gray_triangle_other_bg : R.color.bg_gray_triangle_other_bg);
        line.setVisibility(item.is_child == 1 ? View.VISIBLE : View.GONE);
        line.setBackgroundResource(mode != 3 ? R.color.gray_triangle_other_bg : R.color.bg_gray_triangle_other_bg);
        line_child.setVisibility(item.is_child == 0 ? View.VISIBLE : View.GONE);
        line_child.setBackgroundResource(mode == 3 ? R.color.bg_gray_triangle_other_bg : R.color.gray_triangle_other_bg);
        // A top-level row loses its bottom divider when the next row is a child. For example, rows
        // [parent, child] hide line_child on the parent, and the last row keeps the default set
        // just above.
        if (position < scormList.size() - 1) {
            if (scormList.get(position + 1).is_child == 1 && item.is_child == 0) {
                line_child.setVisibility(View.GONE);
            } else {
                line_child.setVisibility(item.is_child == 0 ? View.VISIBLE : View.GONE);
            }
        } else if (position == scormList.size() - 1) {
            line_child.setVisibility(item.is_child == 0 ? View.VISIBLE : View.GONE);
        }
        int state = 0;
        // State stays 0 unless both sco_id and course_id are present, so an item missing either
        // one counts as not downloaded.
        if(item.sco_id!=null&&item.course_id!=null){
            state = CourseDataStore.getDownloadStatus(item.sco_id, item.course_id);
        }
        holder.setText(R.id.tv_download_status, DownloadTextFormatter.getStatusText(state));
        // The status text shows in mode 1 for every state, but in mode 0 only for state 5.
        holder.setVisible(R.id.tv_download_status, (mode == 1 || (mode == 0 && state == 5)));
        holder.setVisible(R.id.rl_right, (mode == 1 || mode == 0));
        // The check view is enabled only for items with state 0 that are not in selectedItems.
        holder.getView(R.id.img_check).setEnabled(state==0 && !selectedItems.contains(item));
        if (mode == 3) {
            holder.setVisible(R.id.tv_download_status, false);
        }
        final int status = state;
        if (mode == 1) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only non-type-3 items with state 0 toggle. setActivity must have been called
                    // before a tap, because the listener calls activity directly.
                    if (mode == 1 && item.type != 3 && status == 0) {
                        if (selectedItems.contains(item)) {
                            selectedItems.remove(item);
                        } else {
                            selectedItems.add(item);
                        }
                        activity.updateSelectAllState();
                        notifyItemChanged(holder.getLayoutPosition());
                    }
                }
            });
        }
        StringUtil.ellipsizeOnLayout((TextView) holder.getView(R.id.sco_name));

    }


    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // All rows are rebound, because the highlight of each row depends on comparing its own
        // position to selectedPosition.
        notifyDataSetChanged();
    }

    public void setActivity(DownloadSelectActivity activity) {
        this.activity = activity;
    }
}
