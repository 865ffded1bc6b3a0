/*
 * Shows downloaded course content as a flat list in which each ScormBean is either a parent
 * (is_child 0) or a child (is_child 1). Connector lines and the check box are drawn from the row's
 * own type and the type of the row after it. In the activity's edit mode, tapping a parent toggles
 * it in selectedItems, refreshes the activity's select-all text and rebinds the row. Outside edit
 * mode, tapping a parent looks up its course in CourseDataStore and opens the course detail.
 * Tapping a child does nothing.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormBean;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseDetailActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.DownloadedActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.course.data.CourseDataStore;

import app.util.StringUtil;

public class DownloadFinishAdapter extends BaseQuickAdapter<ScormBean, BaseViewHolder> {

    public final DownloadedActivity activity;
    /**
     * Parents chosen in edit mode; membership uses ScormBean's equals and hashCode.
     */
    public Set<ScormBean> selectedItems = new HashSet<>();
    /**
     * Same list reference as the one handed to the constructor, read in convert to inspect the row
     * after the current one.
     */
    public List<ScormBean> scormList = new ArrayList<>();

    public DownloadFinishAdapter(@Nullable List<ScormBean> data, DownloadedActivity activity) {
        super(R.layout.item_child_group, data);
        this.activity = activity;
        this.scormList = data;
    }

    @Override
    public void convert(final BaseViewHolder helper, final ScormBean item) {
        int position = helper.getLayoutPosition();
        // A null list counts as empty, so both neighbour checks below are skipped.
        int allDatasCount = scormList != null ? scormList.size() : 0;
        helper.setVisible(R.id.parent_view, false);
        helper.setVisible(R.id.line, false);
        TextView title = (TextView) helper.getView(R.id.sco_name);

        ImageView pic = helper.getView(R.id.iv_pic);
        if (item.is_child == 0) {
            pic.setVisibility(View.VISIBLE);
        } else {
            pic.setVisibility(View.GONE);
        }
        helper.setText(R.id.sco_name, item.sco_name);
        // Parents use 15dp text and children 16dp.
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, item.is_child == 0 ? 15 : 16);
        // The check box appears only on parent rows, and only while the activity is in edit mode.
        helper.getView(R.id.img_check).setVisibility(item.is_child == 0 && activity.editMode ? View.VISIBLE : View.GONE);
        View parentView = helper.getView(R.id.parent_view);
        View lineChildView = helper.getView(R.id.line_child);
        View lineView = helper.getView(R.id.line);

        parentView.setVisibility(item.is_child == 1 ? View.VISIBLE : View.GONE);
        lineView.setVisibility(item.is_child == 1 ? View.VISIBLE : View.GONE);
        lineChildView.setVisibility(item.is_child == 0 ? View.VISIBLE : View.GONE);
        //下一个父类跟下面相连
        if (position < allDatasCount - 1) {
            if (scormList.get(position + 1).is_child == 1 && item.is_child == 0) {
                lineChildView.setVisibility(View.GONE);
            } else {
                lineChildView.setVisibility(item.is_child == 0 ? View.VISIBLE : View.GONE);
            }
        } else if (position == allDatasCount - 1) {
            lineChildView.setVisibility(item.is_child == 0 ? View.VISIBLE : View.GONE);
        }
        // Selected rows get a disabled check view and unselected rows an enabled one.
        if (selectedItems.contains(item)) {
            helper.getView(R.id.img_check).setEnabled(false);
        } else {
            helper.getView(R.id.img_check).setEnabled(true);
        }
        helper.getView(R.id.tv_download_status).setVisibility(View.GONE);
        // Set again on every bind and captures this row's item, so a recycled view acts on its
        // current item.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity.editMode) {
                    if (item.is_child == 0) {
                        if (selectedItems.contains(item)) {
                            selectedItems.remove(item);
                        } else {
                            selectedItems.add(item);
                        }
                        activity.updateSelectAllText();
                        // The position is read at click time, so the rebind targets where the row
                        // is now.
                        notifyItemChanged(helper.getAdapterPosition());
                    }
                } else {
                    if (item.is_child == 0) {
                        CourseBean courseBean = CourseDataStore.findCourse(item.course_id);
                        openDetail(courseBean, item);
                    }
                }
            }
        });
        StringUtil.applyTextStyle(title);
    }

    /**
     * Uses the owning activity as the context for starting the detail screen.
     */
    public final void openDetail(CourseBean course, ScormBean scorm) {
        CourseDetailActivity.startWithScorm(activity, course, scorm);
    }


}
