/*
 * Binds HomeSubjectActivity's RecyclerView field and routes debounced taps on the back icon and
 * the title bar's right-hand text to onViewClicked. Both clickable views are kept so unbind can
 * detach their listeners after clearing the activity's field. A second unbind throws because
 * target has already been set to null, and the base binding is released last.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_wl.R;

public class HomeSubjectActivity_ViewBinding extends BaseActivity_ViewBinding {
  public HomeSubjectActivity target;

  public View viewBack;

  public View viewRight;

  @UiThread
  public HomeSubjectActivity_ViewBinding(HomeSubjectActivity target, View source) {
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
    // Only the click on tv_right is bound here; this class assigns no field for that view.
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeSubjectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRight.setOnClickListener(null);
    viewRight = null;

    super.unbind();
  }
}
