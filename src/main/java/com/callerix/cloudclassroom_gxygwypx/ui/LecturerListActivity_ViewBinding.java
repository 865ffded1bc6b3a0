/*
 * Binds the lecturer list screen's grid, refresh layout and category label onto the activity and
 * sends clicks on two views to the activity's one click handler; unbind reverses all of it. The
 * activity reference lives in the field activity, and unbind clears it first, so a repeat call
 * throws.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_wl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LecturerListActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until the first unbind; unbind uses its null state to detect a
   * repeat call.
   */
  public LecturerListActivity activity;

  public View ivBackView;

  public View ivRightView;

  @UiThread
  public LecturerListActivity_ViewBinding(final LecturerListActivity target, View source) {
    super(target, source);

    this.activity = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvLecturerCategory = Utils.findRequiredViewAsType(source, R.id.tv_lecturer_category, "field 'tvLecturerCategory'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // iv_back and iv_right both call onViewClicked(View), which switches on the clicked view's id
    // to finish or to show the category popup.
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before clearing, so the activity's view fields can still be nulled below.
    LecturerListActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvLecturerCategory = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    // Both click listeners are removed so neither view keeps a path back to the activity.
    ivRightView.setOnClickListener(null);
    ivRightView = null;

    super.unbind();
  }
}
