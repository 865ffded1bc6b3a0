/*
 * Binds X5ReadActivity's flContent field to the layout's fl_content frame and sends clicks on the
 * back image to the activity. unbind nulls the field, detaches the listener and throws
 * IllegalStateException on a second call before handing over to the superclass.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_wl.R;

public class X5ReadActivity_ViewBinding extends BaseActivity_ViewBinding {
  public X5ReadActivity target;

  public View viewBack;

  @UiThread
  public X5ReadActivity_ViewBinding(final X5ReadActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is not passed, since this target's handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    X5ReadActivity target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContent = null;

    viewBack.setOnClickListener(null);
    viewBack = null;

    super.unbind();
  }
}
