/*
 * Assigns HomeClassActivity's RecyclerView field from the inflated layout and forwards debounced
 * taps on the back icon to onViewClicked. unbind clears the field, detaches the back listener and
 * then hands over to the base binding.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_wl.R;

public class HomeClassActivity_ViewBinding extends BaseActivity_ViewBinding {
  public HomeClassActivity target;

  public View viewBack;

  @UiThread
  public HomeClassActivity_ViewBinding(HomeClassActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeClassActivity target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;

    super.unbind();
  }
}
