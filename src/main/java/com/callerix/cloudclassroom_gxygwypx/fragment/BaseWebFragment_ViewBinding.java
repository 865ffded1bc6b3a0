/*
 * Adds the required webView to the base binding: the lookup fails when the layout lacks that id.
 * unbind clears webView before the base class clears the shared views.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.callerix.ccr_wl.R;

public class BaseWebFragment_ViewBinding extends BaseFragment_ViewBinding {
  public BaseWebFragment target;

  @UiThread
  public BaseWebFragment_ViewBinding(BaseWebFragment target, View source) {
    // The base constructor binds the optional views first.
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    BaseWebFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    super.unbind();
  }
}
