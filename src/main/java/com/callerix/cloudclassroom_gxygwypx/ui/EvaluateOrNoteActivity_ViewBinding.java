/*
 * Connects EvaluateOrNoteActivity's annotated fields to views in its inflated layout and routes
 * taps on the like, dislike, submit and close views to the activity's onViewClicked. Each required
 * view is looked up by id and cast to the field's type, failing with the quoted field description
 * when it is absent or of the wrong type. The clickable views are kept in fields so unbind can
 * detach their listeners. unbind also nulls the activity's view fields before letting the base
 * binding release its own.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_wl.R;

public class EvaluateOrNoteActivity_ViewBinding extends BaseActivity_ViewBinding {
  public EvaluateOrNoteActivity target;

  public View viewZan;

  public View viewCai;

  public View viewSubmit;

  public View viewFinish;

  @UiThread
  public EvaluateOrNoteActivity_ViewBinding(EvaluateOrNoteActivity target, View source) {
    // The base binding handles the views declared in BaseActivity before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_zan, "field 'ivZan' and method 'onViewClicked'");
    target.ivZan = Utils.castView(view, R.id.iv_zan, "field 'ivZan'", ImageView.class);
    viewZan = view;
    // A debouncing listener filters out rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cai, "field 'ivCai' and method 'onViewClicked'");
    target.ivCai = Utils.castView(view, R.id.iv_cai, "field 'ivCai'", ImageView.class);
    viewCai = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPj = Utils.findRequiredViewAsType(source, R.id.ll_pj, "field 'llPj'", LinearLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHintNum = Utils.findRequiredViewAsType(source, R.id.tv_hint_num, "field 'tvHintNum'", TextView.class);
    // tView is bound only as a plain View and gets no click listener here.
    target.tView = Utils.findRequiredView(source, R.id.t_view, "field 'tView'");
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
    target.tvCai = Utils.findRequiredViewAsType(source, R.id.tv_cai, "field 'tvCai'", TextView.class);
    // The close icon has no field in the activity; only its listener is attached, so viewFinish is
    // the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EvaluateOrNoteActivity target = this.target;
    // A second unbind fails fast because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivZan = null;
    target.ivCai = null;
    target.llPj = null;
    target.etContent = null;
    target.tvSubmit = null;
    target.tvHintNum = null;
    target.tView = null;
    target.tvZan = null;
    target.tvCai = null;

    // Removing the listeners stops these views from still holding callbacks into the activity.
    viewZan.setOnClickListener(null);
    viewZan = null;
    viewCai.setOnClickListener(null);
    viewCai = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;

    super.unbind();
  }
}
