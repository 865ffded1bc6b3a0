/*
 * Connects ScannerActivity's scanner view and back button to the inflated layout. The constructor
 * assigns the required scanner_view to the activity and routes debounced iv_back clicks to
 * onViewClicked. unbind clears the field and the listener, throws if called twice, and then defers
 * to the base binding.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_wl.R;
import com.mylhyl.zxing.scanner.ScannerView;

public class ScannerActivity_ViewBinding extends BaseActivity_ViewBinding {
  public ScannerActivity target;

  /**
   * Kept so unbind can detach the back button's listener, since the activity holds no field for
   * that view.
   */
  public View viewBack;

  @UiThread
  public ScannerActivity_ViewBinding(final ScannerActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.scannerView = Utils.findRequiredViewAsType(source, R.id.scanner_view, "field 'scannerView'", ScannerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ScannerActivity target = this.target;
    // Nulling target on the first call makes any repeat call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scannerView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;

    super.unbind();
  }
}
