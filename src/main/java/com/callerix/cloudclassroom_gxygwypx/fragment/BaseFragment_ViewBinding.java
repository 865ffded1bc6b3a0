/*
 * Binds BaseFragment's six optional views from a source view and clears them again. The
 * constructor looks up each id and leaves the field null when the id is absent. unbind nulls every
 * field. A second unbind throws, because the target reference is cleared on the first.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callerix.ccr_wl.R;

public class BaseFragment_ViewBinding implements Unbinder {
  public BaseFragment target;

  @UiThread
  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    // These are optional lookups: a layout without one of these ids leaves that field null instead
    // of failing.
    target.ivBack = Utils.findOptionalViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivRight = Utils.findOptionalViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvTitleBar = Utils.findOptionalViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
    target.tvRight = Utils.findOptionalViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvHint = Utils.findOptionalViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.rlHintView = Utils.findOptionalViewAsType(source, R.id.rl_hint_view, "field 'rlHintView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind reach the IllegalStateException above.
    this.target = null;

    target.ivBack = null;
    target.ivRight = null;
    target.tvTitleBar = null;
    target.tvRight = null;
    target.tvHint = null;
    target.rlHintView = null;
  }
}
