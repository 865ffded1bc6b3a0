/*
 * Wires DownloadingActivity's layout to its fields and click handler. The constructor finds each
 * required view by id, casts it into the activity's field and gives each clickable one a
 * debouncing listener that forwards to onViewClicked; unbind undoes all of this. The five
 * clickable views are also kept here so unbind can detach their listeners, including the back and
 * right-hand title views that have no field on this activity. The base binding is constructed
 * first and unbound last.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_wl.R;

public class DownloadingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already gone.
   */
  public DownloadingActivity target;

  public View tvAView;

  public View tvBView;

  public View tvPauseOrStartView;

  public View tvRightView;

  public View ivBackView;

  @UiThread
  public DownloadingActivity_ViewBinding(final DownloadingActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required, so a layout missing one of these ids fails here instead of leaving
    // a null field.
    target.rootTitle = Utils.findRequiredViewAsType(source, R.id.root_title, "field 'rootTitle'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    // A view that is both a field and a click target is found once, cast into the field, kept for
    // unbind and then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_A, "field 'tvA' and method 'onViewClicked'");
    target.tvA = Utils.castView(view, R.id.tv_A, "field 'tvA'", TextView.class);
    tvAView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a double tap cannot run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_B, "field 'tvB' and method 'onViewClicked'");
    target.tvB = Utils.castView(view, R.id.tv_B, "field 'tvB'", TextView.class);
    tvBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutA = Utils.findRequiredViewAsType(source, R.id.layout_A, "field 'layoutA'", LinearLayout.class);
    target.llPauseOrstart = Utils.findRequiredViewAsType(source, R.id.ll_pause_or_start, "field 'llPauseOrstart'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_pause_or_start, "field 'tvPauseOrStart' and method 'onViewClicked'");
    target.tvPauseOrStart = Utils.castView(view, R.id.tv_pause_or_start, "field 'tvPauseOrStart'", TextView.class);
    tvPauseOrStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.layoutB = Utils.findRequiredViewAsType(source, R.id.layout_B, "field 'layoutB'", LinearLayout.class);
    target.layoutC = Utils.findRequiredViewAsType(source, R.id.layout_C, "field 'layoutC'", TextView.class);
    // Only the click handler uses iv_back, so it is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DownloadingActivity target = this.target;
    // A second unbind fails at once instead of clearing fields on a target it no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be collected once the activity is destroyed.
    target.rootTitle = null;
    target.recyclerView = null;
    target.tvA = null;
    target.tvB = null;
    target.layoutA = null;
    target.llPauseOrstart = null;
    target.tvPauseOrStart = null;
    target.tvSize = null;
    target.progressBar = null;
    target.layoutB = null;
    target.layoutC = null;

    // Listeners are removed before the references are dropped so the views stop calling back into
    // the activity.
    tvAView.setOnClickListener(null);
    tvAView = null;
    tvBView.setOnClickListener(null);
    tvBView = null;
    tvPauseOrStartView.setOnClickListener(null);
    tvPauseOrStartView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    super.unbind();
  }
}
