/*
 * Binds the required ImageView into the fragment's iv field after the base binding, and on unbind
 * nulls that field before calling the base unbind.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.callerix.ccr_wl.R;

public class ExtLearningFragment_ViewBinding extends BaseFragment_ViewBinding {
  public ExtLearningFragment target;

  @UiThread
  public ExtLearningFragment_ViewBinding(ExtLearningFragment target, View source) {
    super(target, source);

    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    ExtLearningFragment target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;

    super.unbind();
  }
}
