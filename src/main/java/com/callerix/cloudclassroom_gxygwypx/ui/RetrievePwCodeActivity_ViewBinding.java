/*
 * Connects RetrievePwCodeActivity's annotated fields and click handler to the inflated layout. The
 * constructor looks up each required view by id, casts it, and assigns it to the activity. Clicks
 * on tv_next, tv_send_code and iv_back are wrapped in DebouncingOnClickListener and routed to
 * onViewClick. unbind reverses all of this and then defers to the base binding.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_wl.R;

public class RetrievePwCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
  public RetrievePwCodeActivity target;

  /**
   * The clicked views are kept here, not only on the target, so unbind can remove their listeners
   * after the target fields are nulled.
   */
  public View viewNext;

  public View viewSendCode;

  public View viewBack;

  @UiThread
  public RetrievePwCodeActivity_ViewBinding(final RetrievePwCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etUserPhone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'etUserPhone'", EditText.class);
    target.etPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_user_code, "field 'etPhoneCode'", EditText.class);
    // One lookup serves both the tvNext field and its click listener; the message names both uses
    // for the missing-view error.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClick'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    viewSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // iv_back has no field on the activity, so it is found only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RetrievePwCodeActivity target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserPhone = null;
    target.etPhoneCode = null;
    target.tvNext = null;
    target.tvSendCode = null;

    // Removing the listeners drops the anonymous classes that capture the target activity.
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    // The base unbind runs last, after this class's own fields and listeners are cleared.
    super.unbind();
  }
}
