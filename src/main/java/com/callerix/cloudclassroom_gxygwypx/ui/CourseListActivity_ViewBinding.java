/*
 * Binds the course list screen's tab header, list and refresh views into a CourseListActivity.
 * Taps on the tab labels, tab containers and toolbar buttons are sent to the activity's
 * onViewClicked. The constructor finds each view by resource ID and casts it to the field's type,
 * and each clickable view is also kept in this class so unbind can strip its listener. unbind may
 * run only once after construction: it nulls the activity's fields, removes the listeners, then
 * calls the base binding's unbind.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.callerix.ccr_wl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * @description 新课程列表视图绑定
 */

public class CourseListActivity_ViewBinding extends BaseActivity_ViewBinding {

  /**
   * Activity being bound. It is null after unbind, which is what makes a second unbind throw.
   */
  public CourseListActivity target;

  /**
   * Clickable views kept only for unbind. Each tab has two of them, the label and its
   * RelativeLayout, and both route to the same onViewClicked.
   */
  public View viewTvA;

  public View viewRlTabA;

  public View viewTvB;

  public View viewRlTabB;

  public View viewTvC;

  public View viewRlTabC;

  public View viewIvBack;

  public View viewIvRight;

  public View viewTvRight;

  /**
   * Runs on the UI thread. A missing ID or a wrong view type throws from the lookup, with the
   * quoted field description in the message.
   */
  @UiThread
  public CourseListActivity_ViewBinding(CourseListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.llTabLayout = Utils.findRequiredViewAsType(source, R.id.ll_Tablayout, "field 'llTabLayout'", LinearLayout.class);
    // The tab label and the tab container are separate click targets. Tapping either part of tab A
    // reaches onViewClicked with a different view, so the activity must handle both IDs.
    view = Utils.findRequiredView(source, R.id.tv_A, "field 'tvA' and method 'onViewClicked'");
    target.tvA = Utils.castView(view, R.id.tv_A, "field 'tvA'", TextView.class);
    viewTvA = view;
    // The debouncing listener ignores a second tap that arrives before its posted reset runs, so a
    // quick double tap yields a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tabA, "field 'rlTabA' and method 'onViewClicked'");
    target.rlTabA = Utils.castView(view, R.id.rl_tabA, "field 'rlTabA'", RelativeLayout.class);
    viewRlTabA = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_B, "field 'tvB' and method 'onViewClicked'");
    target.tvB = Utils.castView(view, R.id.tv_B, "field 'tvB'", TextView.class);
    viewTvB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tabB, "field 'rlTabB' and method 'onViewClicked'");
    target.rlTabB = Utils.castView(view, R.id.rl_tabB, "field 'rlTabB'", RelativeLayout.class);
    viewRlTabB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_C, "field 'tvC' and method 'onViewClicked'");
    target.tvC = Utils.castView(view, R.id.tv_C, "field 'tvC'", TextView.class);
    viewTvC = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tabC, "field 'rlTabC' and method 'onViewClicked'");
    target.rlTabC = Utils.castView(view, R.id.rl_tabC, "field 'rlTabC'", RelativeLayout.class);
    viewRlTabC = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // splitView is bound as a plain View with no cast, so any view type at that ID is accepted.
    target.splitView = Utils.findRequiredView(source, R.id.split_view, "field 'splitView'");
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab_layout, "field 'llTab'", LinearLayout.class);
    target.llNewCourseHeader = Utils.findRequiredViewAsType(source, R.id.ll_new_course_header, "field 'llNewCourseHeader'", LinearLayout.class);
    // recyclerView is cast to SwipeMenuRecyclerView and refreshLayout to SmartRefreshLayout. The
    // layout must use those classes at these IDs or the cast check throws.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The back, right-icon and right-text buttons have no activity field; only their clicks are
    // bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Takes target and clears it first, so a repeat call hits the exception rather than clearing
   * twice.
   */
  @Override
  public void unbind() {
    CourseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the thirteen fields the constructor set. A field added there needs a matching line
    // here.
    target.tabLayout = null;
    target.llTabLayout = null;
    target.tvA = null;
    target.rlTabA = null;
    target.tvB = null;
    target.rlTabB = null;
    target.tvC = null;
    target.rlTabC = null;
    target.splitView = null;
    target.llTab = null;
    target.llNewCourseHeader = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // All nine listeners are removed through the kept views, including the three that have no
    // target field.
    viewTvA.setOnClickListener(null);
    viewTvA = null;
    viewRlTabA.setOnClickListener(null);
    viewRlTabA = null;
    viewTvB.setOnClickListener(null);
    viewTvB = null;
    viewRlTabB.setOnClickListener(null);
    viewRlTabB = null;
    viewTvC.setOnClickListener(null);
    viewTvC = null;
    viewRlTabC.setOnClickListener(null);
    viewRlTabC = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;

    // Base cleanup runs after this subclass's references are cleared.
    super.unbind();
  }
}
