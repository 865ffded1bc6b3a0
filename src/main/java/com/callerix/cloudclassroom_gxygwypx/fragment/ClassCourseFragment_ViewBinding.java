/*
 * Binds ClassCourseFragment's view fields to the views with matching ids under the given root, and
 * routes clicks on the two drop-down tab containers to onViewClicked. unbind reverses this: it
 * clears the fields and listeners so the fragment no longer holds the views.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.callerix.ccr_wl.R;

public class ClassCourseFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ClassCourseFragment target;

  private View viewRlTabA;

  private View viewRlTabB;

  /**
   * Each required lookup carries a description naming the field, so a missing id or wrong view
   * type fails with an error that identifies it.
   */
  @UiThread
  public ClassCourseFragment_ViewBinding(final ClassCourseFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvA = Utils.findRequiredViewAsType(source, R.id.tv_A, "field 'tvA'", TextView.class);
    target.tvB = Utils.findRequiredViewAsType(source, R.id.tv_B, "field 'tvB'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mContentLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_tabA, "field 'mElectiveView' and method 'onViewClicked'");
    target.mElectiveView = Utils.castView(view, R.id.rl_tabA, "field 'mElectiveView'", RelativeLayout.class);
    // The tab views are kept so that unbind can remove their click listeners.
    viewRlTabA = view;
    // The debouncing listener ignores rapid repeated clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tabB, "field 'mCompletedView' and method 'onViewClicked'");
    target.mCompletedView = Utils.castView(view, R.id.rl_tabB, "field 'mCompletedView'", RelativeLayout.class);
    viewRlTabB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tlTopIndicator = Utils.findRequiredViewAsType(source, R.id.tl_top_indicator, "field 'tlTopIndicator'", TabLayout.class);
    target.rlTlTop = Utils.findRequiredViewAsType(source, R.id.rl_tl_top, "field 'rlTlTop'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", LinearLayout.class);
    target.rlCustomizedTwo = Utils.findRequiredViewAsType(source, R.id.rl_customized_two, "field 'rlCustomizedTwo'", RelativeLayout.class);
  }

  /**
   * A second call throws because target was cleared by the first.
   */
  @Override
  public void unbind() {
    ClassCourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvA = null;
    target.tvB = null;
    target.recyclerView = null;
    target.mContentLayout = null;
    target.mElectiveView = null;
    target.mCompletedView = null;
    target.tlTopIndicator = null;
    target.rlTlTop = null;
    target.tabLayout = null;
    target.rlCustomizedTwo = null;

    // Listeners are removed because they capture the fragment, which would otherwise stay
    // reachable from the views.
    viewRlTabA.setOnClickListener(null);
    viewRlTabA = null;
    viewRlTabB.setOnClickListener(null);
    viewRlTabB = null;

    super.unbind();
  }
}
