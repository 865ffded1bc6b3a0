/*
 * Binds the learn-interest screen's flow layout and select text onto the activity, sends clicks
 * from two views to the activity's one click handler, and undoes all of it in unbind. The
 * constructor must run before the activity uses mFlowLayout or tvSelect. unbind works once only,
 * because it clears target first.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_wl.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class LearnInterestActivity_ViewBinding extends BaseActivity_ViewBinding {
  public LearnInterestActivity target;

  public View tvSelectView;

  public View ivBreakView;

  @UiThread
  public LearnInterestActivity_ViewBinding(final LearnInterestActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
    View view;
    // This one view is both the tvSelect field and a click source, so it is kept in tvSelectView
    // for unbind to detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    tvSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // iv_break is bound only for clicks and has no activity field. It shares onViewClicked with
    // tv_select, so that handler must tell them apart by the clicked view.
    view = Utils.findRequiredView(source, R.id.iv_break, "method 'onViewClicked'");
    ivBreakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LearnInterestActivity target = this.target;
    // A second unbind finds target already null and throws here, before it touches any cleared
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlowLayout = null;
    target.tvSelect = null;

    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
    ivBreakView.setOnClickListener(null);
    ivBreakView = null;

    super.unbind();
  }
}
