/*
 * Connects StudentListActivity to its layout: it looks up the recycler view and sends clicks on
 * the back and right icons to onViewClicked, then undoes all of it on unbind.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_wl.R;

public class StudentListActivity_ViewBinding extends BaseActivity_ViewBinding {
  public StudentListActivity bindTarget;

  public View view1;

  public View view2;

  @UiThread
  public StudentListActivity_ViewBinding(final StudentListActivity target, View source) {
    super(target, source);

    this.bindTarget = target;

    // Required lookup: a missing or wrongly typed view makes binding fail at once rather than
    // leaving a null field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    this.view1 = view;
    // The debouncing listener filters rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
    this.view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StudentListActivity target = this.bindTarget;
    // A second unbind throws, since the first clears bindTarget.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.bindTarget = null;

    target.recyclerView = null;

    // Listeners are removed before the views are dropped so they no longer call back into the
    // activity.
    this.view1.setOnClickListener(null);
    this.view1 = null;
    this.view2.setOnClickListener(null);
    this.view2 = null;

    super.unbind();
  }
}
