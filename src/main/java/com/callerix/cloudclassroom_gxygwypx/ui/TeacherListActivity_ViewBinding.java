/*
 * Binds TeacherListActivity's recycler view and sends back-icon clicks to the no-argument
 * onViewClicked, reversing both on unbind.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_wl.R;

public class TeacherListActivity_ViewBinding extends BaseActivity_ViewBinding {
  public TeacherListActivity bindTarget;

  public View view1;

  @UiThread
  public TeacherListActivity_ViewBinding(final TeacherListActivity target, View source) {
    super(target, source);

    this.bindTarget = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    this.view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's handler takes no view, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TeacherListActivity target = this.bindTarget;
    // Throws if unbind runs twice, since the first call clears bindTarget.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.bindTarget = null;

    target.mRecyclerView = null;

    // Removing the listener keeps the back icon from calling into the unbound activity.
    this.view1.setOnClickListener(null);
    this.view1 = null;

    super.unbind();
  }
}
