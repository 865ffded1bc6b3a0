/*
 * Binds the fragment's required WebView from the inflated layout after the base binding has run,
 * and on unbind clears that field before handing over to the base unbind.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.callerix.ccr_wl.R;

public class ExamCenterFragment_ViewBinding extends BaseWebFragment_ViewBinding {
  public ExamCenterFragment target;

  @UiThread
  public ExamCenterFragment_ViewBinding(ExamCenterFragment target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    ExamCenterFragment target = this.target;
    // A second unbind throws instead of doing nothing, because target was nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    super.unbind();
  }
}
