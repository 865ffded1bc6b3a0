/*
 * Binds the learning-record screen's RecyclerView onto the activity and sends back-button clicks
 * to its finish handler; unbind reverses both. unbind clears target first, so a repeat call throws
 * instead of touching cleared views.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_wl.R;

public class LearnRecordActivity_ViewBinding extends BaseActivity_ViewBinding {
  public LearnRecordActivity target;

  public View ivBackView;

  @UiThread
  public LearnRecordActivity_ViewBinding(final LearnRecordActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    // The back button has no activity field. It is kept in ivBackView only so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LearnRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    super.unbind();
  }
}
