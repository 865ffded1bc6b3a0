/*
 * Connects DownloadSelectActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's public fields. It routes clicks on the back, manager, check,
 * check-label and download views to onViewClicked through debouncing listeners. The clicked views
 * are kept here so unbind can detach their listeners and clear the activity's fields; unbind may
 * be called only once.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_wl.R;

/**
 * Construction calls the base binding first and unbind calls it last, so this class only deals
 * with the views it names.
 */
public class DownloadSelectActivity_ViewBinding extends BaseActivity_ViewBinding {
  public DownloadSelectActivity target;

  public View viewTvRight;

  public View viewImgCheck;

  public View viewTvDownload;

  public View viewIvBack;

  public View viewTvCheck;

  @UiThread
  public DownloadSelectActivity_ViewBinding(final DownloadSelectActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the layout lacks the id,
    // so a layout mismatch surfaces at bind time rather than as a null later.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been fully
    // handled, then forwards the view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_check, "field 'imgCheck' and method 'onViewClicked'");
    target.imgCheck = Utils.castView(view, R.id.img_check, "field 'imgCheck'", ImageView.class);
    viewImgCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'onViewClicked'");
    target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
    viewTvDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back and check-label views get listeners only; no activity field is assigned for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check, "method 'onViewClicked'");
    viewTvCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DownloadSelectActivity target = this.target;
    // A second unbind throws, since target is cleared here on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.recyclerView = null;
    target.imgCheck = null;
    target.tvSize = null;
    target.tvDownload = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released activity.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewImgCheck.setOnClickListener(null);
    viewImgCheck = null;
    viewTvDownload.setOnClickListener(null);
    viewTvDownload = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvCheck.setOnClickListener(null);
    viewTvCheck = null;

    super.unbind();
  }
}
