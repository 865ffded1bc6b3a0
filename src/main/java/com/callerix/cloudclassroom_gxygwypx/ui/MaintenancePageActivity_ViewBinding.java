/*
 * Binds MaintenancePageActivity's required WebView from the inflated layout and clears it in
 * unbind. The lookup throws if the webView id is missing, and unbind clears the target first, so
 * calling it twice throws IllegalStateException.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.callerix.ccr_wl.R;

public class MaintenancePageActivity_ViewBinding extends BaseActivity_ViewBinding {
  public MaintenancePageActivity target;

  @UiThread
  public MaintenancePageActivity_ViewBinding(MaintenancePageActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    MaintenancePageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    super.unbind();
  }
}
