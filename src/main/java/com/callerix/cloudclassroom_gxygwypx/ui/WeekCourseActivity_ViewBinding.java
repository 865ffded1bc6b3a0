/*
 * Binds WeekCourseActivity's list field to the layout's recyclerView and routes clicks on the back
 * image to onViewClicked. unbind clears the field and the listener and throws if the binding was
 * already cleared.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_wl.R;

public class WeekCourseActivity_ViewBinding extends BaseActivity_ViewBinding {
  public WeekCourseActivity target;

  public View viewBack;

  @UiThread
  public WeekCourseActivity_ViewBinding(final WeekCourseActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The back image has no field of its own; viewBack holds it only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WeekCourseActivity target = this.target;
    // A null target marks a binding that has already been unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;

    super.unbind();
  }
}
