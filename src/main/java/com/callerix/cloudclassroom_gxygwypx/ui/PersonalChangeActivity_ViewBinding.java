/*
 * Binds PersonalChangeActivity. iv_delete and et_info are placed in the activity's fields, and
 * clicks on iv_delete, iv_back and tv_right all go to onViewClicked, which tells them apart by
 * view id. unbind clears the fields, detaches the three listeners and then clears the parent's
 * bindings.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_wl.R;

public class PersonalChangeActivity_ViewBinding extends BaseActivity_ViewBinding {
  public PersonalChangeActivity target;

  /**
   * This view and the two below are kept only so unbind can remove their click listeners.
   */
  public View ivDeleteView;

  public View ivBackView;

  public View tvRightView;

  @UiThread
  public PersonalChangeActivity_ViewBinding(final PersonalChangeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // iv_delete is both a field and a click source, so it is found once and then cast to
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // et_info has no click handling, so only a typed lookup is needed.
    target.etInfo = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'etInfo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalChangeActivity target = this.target;
    // Throws on a second unbind, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDelete = null;
    target.etInfo = null;

    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    // Each listener is removed before its reference is dropped, so the detached views no longer
    // call into the activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;

    super.unbind();
  }
}
