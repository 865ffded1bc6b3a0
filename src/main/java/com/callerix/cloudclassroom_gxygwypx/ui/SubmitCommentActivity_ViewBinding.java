/*
 * Binds SubmitCommentActivity's five view fields to its layout and routes clicks on the close icon
 * and the submit text to onViewClicked, clearing the fields and listeners again on unbind.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_wl.R;

public class SubmitCommentActivity_ViewBinding extends BaseActivity_ViewBinding {
  public SubmitCommentActivity bindTarget;

  public View view1;

  public View view2;

  @UiThread
  public SubmitCommentActivity_ViewBinding(final SubmitCommentActivity target, View source) {
    super(target, source);

    this.bindTarget = target;

    View view;
    // The close icon is both a field and a click target, so it is found once, cast to ImageView
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'onViewClicked'");
    target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    this.view1 = view;
    // Debounced so rapid repeat taps on close are filtered before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // Same pattern for submit: one lookup feeds the TextView field and the click listener, and the
    // debounced listener filters rapid repeat taps on submit.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    this.view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHintNum = Utils.findRequiredViewAsType(source, R.id.tv_hint_num, "field 'tvHintNum'", TextView.class);
  }

  @Override
  public void unbind() {
    SubmitCommentActivity target = this.bindTarget;
    // bindTarget doubles as the bound flag, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.bindTarget = null;

    // Every field set in the constructor is nulled so the activity holds no layout views after
    // unbinding.
    target.ivFinish = null;
    target.recyclerView = null;
    target.etContent = null;
    target.tvSubmit = null;
    target.tvHintNum = null;

    // Only view1 and view2 had listeners, so only they are cleared.
    this.view1.setOnClickListener(null);
    this.view1 = null;
    this.view2.setOnClickListener(null);
    this.view2 = null;

    super.unbind();
  }
}
