/*
 * Binds the fragment's single list view into its recyclerView field after the base views are
 * bound. unbind clears that field and the base bindings, and it throws if the bindings were
 * already cleared.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.callerix.ccr_wl.R;

public class LecturerIntroFragment_ViewBinding extends BaseFragment_ViewBinding {
  public LecturerIntroFragment target;

  @UiThread
  public LecturerIntroFragment_ViewBinding(LecturerIntroFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LecturerIntroFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
