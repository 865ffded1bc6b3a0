/*
 * Binds BaseWebActivity to its layout. The constructor finds the WebView, title bar and video
 * container, stores them in the activity, and wires the back icon, right icon and right text to
 * onViewClicked through debouncing listeners. unbind clears those fields and listeners and may run
 * only once, because a second call throws.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_wl.R;

public class BaseWebActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound; it becomes null once unbind has run.
   */
  public BaseWebActivity target;

  /**
   * Each clicked view is kept so unbind can detach its listener.
   */
  public View viewIvBack;

  public View viewIvRight;

  public View viewTvRight;

  @UiThread
  public BaseWebActivity_ViewBinding(final BaseWebActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.root_title = Utils.findRequiredViewAsType(source, R.id.root_title, "field 'root_title'", RelativeLayout.class);
    target.flVideoContainer = Utils.findRequiredViewAsType(source, R.id.flVideoContainer, "field 'flVideoContainer'", FrameLayout.class);
    // A required lookup fails if the id is missing from the layout; the text names the bound
    // method for that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BaseWebActivity target = this.target;
    // A second unbind call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.root_title = null;
    target.flVideoContainer = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;

    // The base class releases its own bindings last, after this class has cleared its fields.
    super.unbind();
  }
}
