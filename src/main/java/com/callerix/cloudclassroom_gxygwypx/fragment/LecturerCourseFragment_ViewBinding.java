/*
 * Binds the course list and its refresh layout from the fragment's layout into the target fields
 * after the base views are bound. unbind clears both fields and then the base bindings, and it
 * throws if called a second time.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.callerix.ccr_wl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LecturerCourseFragment_ViewBinding extends BaseFragment_ViewBinding {
  public LecturerCourseFragment target;

  @UiThread
  public LecturerCourseFragment_ViewBinding(LecturerCourseFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LecturerCourseFragment target = this.target;
    // The target is cleared first so a repeated unbind fails here rather than touching nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
