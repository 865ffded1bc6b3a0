/*
 * wires a ModifyPwActivity to its layout: the three password EditTexts are plain fields,
 * tv_confirm is both a field and a click target, and iv_back is a click target only. Both
 * listeners call onViewClikc with the clicked view, which tells them apart by id. unbind nulls the
 * fields and detaches the listeners.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_wl.R;

public class ModifyPwActivity_ViewBinding extends BaseActivity_ViewBinding {
  public ModifyPwActivity target;

  public View tvConfirmView;

  public View ivBackView;

  @UiThread
  public ModifyPwActivity_ViewBinding(final ModifyPwActivity target, View source) {
    super(target, source);

    this.target = target;

    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etNewPWD = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPWD'", EditText.class);
    target.etConfirmPWD = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'etConfirmPWD'", EditText.class);
    View view;
    // one lookup serves both the field and the listener; castView throws, citing the quoted
    // description, if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClikc'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClikc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClikc'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClikc(v);
      }
    });
  }

  @Override
  public void unbind() {
    // a second call finds target null and throws, so the bindings are cleared only once;
    // super.unbind runs last and clears the base class's own bindings.
    ModifyPwActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPwd = null;
    target.etNewPWD = null;
    target.etConfirmPWD = null;
    target.tvConfirm = null;

    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    super.unbind();
  }
}
