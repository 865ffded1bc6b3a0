/*
 * Binds the tab layout and the recycler view of CelaThematicClassFragment from the source layout
 * after the base binding runs. Unbind clears both fields before handing back to the base class.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.callerix.ccr_wl.R;

public class CelaThematicClassFragment_ViewBinding extends BaseFragment_ViewBinding {
  public CelaThematicClassFragment target;

  @UiThread
  public CelaThematicClassFragment_ViewBinding(CelaThematicClassFragment target, View source) {
    super(target, source);

    this.target = target;

    target.tlTopIndicator = Utils.findRequiredViewAsType(source, R.id.tl_top_indicator, "field 'tlTopIndicator'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CelaThematicClassFragment target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTopIndicator = null;
    target.recyclerView = null;

    super.unbind();
  }
}
