/*
 * Finds BaseActivity's shared title-bar and hint views in the given root view and stores them in
 * the activity's fields. unbind clears those fields again. The constructor does the binding and
 * unbind undoes it once. Subclass bindings call this constructor first and this unbind last.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callerix.ccr_wl.R;

/**
 * Binds BaseActivity's title-bar and hint views. The lookups are optional: a layout without them
 * leaves the fields null.
 */
public class BaseActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the binding as already cleared.
   */
  public BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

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
    BaseActivity target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivRight = null;
    target.tvTitleBar = null;
    target.tvRight = null;
    target.tvHint = null;
    target.rlHintView = null;
  }
}
