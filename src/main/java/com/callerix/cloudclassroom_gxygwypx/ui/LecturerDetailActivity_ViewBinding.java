/*
 * Binds the lecturer detail screen's six views onto the activity and sends back-button clicks to
 * its finish handler; unbind reverses both. Each findRequiredViewAsType call needs the id in the
 * layout with the named type, or it throws an exception that names the field.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.view.NoScrollViewPager;

public class LecturerDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  public LecturerDetailActivity target;

  public View ivBackView;

  @UiThread
  public LecturerDetailActivity_ViewBinding(final LecturerDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Bound in the order the activity reads them in showLecturerInfo, although all six must exist
    // before initViewData runs.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvLecturer = Utils.findRequiredViewAsType(source, R.id.tv_lecturer, "field 'tvLecturer'", TextView.class);
    target.tvPositionTitle = Utils.findRequiredViewAsType(source, R.id.tv_position_title, "field 'tvPositionTitle'", TextView.class);
    target.tvCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_course_num, "field 'tvCourseNum'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.pageContent = Utils.findRequiredViewAsType(source, R.id.page_content, "field 'pageContent'", NoScrollViewPager.class);
    View view;
    // The back button is bound only for its click; its view is kept so unbind can detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LecturerDetailActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws here rather than nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so it holds no views after unbind.
    target.ivLogo = null;
    target.tvLecturer = null;
    target.tvPositionTitle = null;
    target.tvCourseNum = null;
    target.tabLayout = null;
    target.pageContent = null;

    // Removing the listener drops the view's reference to this binding's anonymous listener, and
    // through it to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    super.unbind();
  }
}
