/*
 * Binds BoxFragment.recyclerView to the R.id.recyclerView view in the source layout after the base
 * binding runs, and clears it again on unbind before handing back to the base class.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.callerix.ccr_wl.R;

public class BoxFragment_ViewBinding extends BaseFragment_ViewBinding {
  public BoxFragment target;

  @UiThread
  public BoxFragment_ViewBinding(BoxFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BoxFragment target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
