/*
 * Binds the fragment's module grid into its recyclerView field after the base views are bound.
 * unbind clears that field and then the base bindings, and it throws if they were already cleared.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.callerix.ccr_wl.R;

public class SmartPartyBuildingFragment_ViewBinding extends BaseFragment_ViewBinding {
  public SmartPartyBuildingFragment target;

  @UiThread
  public SmartPartyBuildingFragment_ViewBinding(SmartPartyBuildingFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SmartPartyBuildingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first so a second unbind fails on the check above.
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
