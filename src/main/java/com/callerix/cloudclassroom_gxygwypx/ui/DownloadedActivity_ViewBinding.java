/*
 * Connects DownloadedActivity to its layout. The constructor finds each required view by id and
 * assigns the activity's public fields. It sends clicks on the title row, the two action labels,
 * the back button and the right title button to onViewClicked through debouncing listeners. Those
 * views are held here so unbind can remove their listeners and null the activity's fields; the
 * activity must not touch those fields afterwards.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_wl.R;

/**
 * The base binding is set up before these views and released after them.
 */
public class DownloadedActivity_ViewBinding extends BaseActivity_ViewBinding {
  public DownloadedActivity target;

  public View viewLlTitle;

  public View viewTvA;

  public View viewTvB;

  public View viewIvBack;

  public View viewTvRight;

  @UiThread
  public DownloadedActivity_ViewBinding(final DownloadedActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rootTitle = Utils.findRequiredViewAsType(source, R.id.root_title, "field 'rootTitle'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // Any missing id makes findRequiredView throw with the quoted field and method names, so the
    // layout and the activity's fields must stay in step.
    view = Utils.findRequiredView(source, R.id.ll_title, "field 'llTitle' and method 'onViewClicked'");
    target.llTitle = Utils.castView(view, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    viewLlTitle = view;
    // The debouncing listener ignores clicks that arrive before the previous one has been fully
    // handled. It passes the clicked view on, and onViewClicked chooses the action by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // vSplit is looked up without a type check because its field is a plain View.
    target.vSplit = Utils.findRequiredView(source, R.id.v_split, "field 'vSplit'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_A, "field 'tvA' and method 'onViewClicked'");
    target.tvA = Utils.castView(view, R.id.tv_A, "field 'tvA'", TextView.class);
    viewTvA = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_B, "field 'tvB' and method 'onViewClicked'");
    target.tvB = Utils.castView(view, R.id.tv_B, "field 'tvB'", TextView.class);
    viewTvB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layoutA and flView are bound as fields only and get no click listener.
    target.layoutA = Utils.findRequiredViewAsType(source, R.id.layout_A, "field 'layoutA'", LinearLayout.class);
    target.flView = Utils.findRequiredViewAsType(source, R.id.fl_view, "field 'flView'", FrameLayout.class);
    // Back and right-title views get listeners only; no field is assigned for them here.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DownloadedActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootTitle = null;
    target.tvName = null;
    target.llTitle = null;
    target.vSplit = null;
    target.recyclerView = null;
    target.tvA = null;
    target.tvB = null;
    target.layoutA = null;
    target.flView = null;

    // Each stored view drops its listener before its reference is cleared, so later clicks cannot
    // reach the released activity.
    viewLlTitle.setOnClickListener(null);
    viewLlTitle = null;
    viewTvA.setOnClickListener(null);
    viewTvA = null;
    viewTvB.setOnClickListener(null);
    viewTvB = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;

    super.unbind();
  }
}
