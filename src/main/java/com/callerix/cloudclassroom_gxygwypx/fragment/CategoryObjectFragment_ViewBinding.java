/*
 * Binds fl_content to flContent and routes clicks on iv_right to onViewClicked through a
 * DebouncingOnClickListener, which drops rapid repeat taps. The clicked view is kept in
 * searchClickView so unbind can detach its listener. Unbind throws if it is called again after the
 * target has been cleared.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_wl.R;

public class CategoryObjectFragment_ViewBinding extends BaseFragment_ViewBinding {
  public CategoryObjectFragment target;

  public View searchClickView;

  @UiThread
  public CategoryObjectFragment_ViewBinding(final CategoryObjectFragment target, View source) {
    super(target, source);

    this.target = target;

    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CategoryObjectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContent = null;

    // Removing the listener drops the reference the anonymous listener holds to the fragment.
    searchClickView.setOnClickListener(null);
    searchClickView = null;

    super.unbind();
  }
}
