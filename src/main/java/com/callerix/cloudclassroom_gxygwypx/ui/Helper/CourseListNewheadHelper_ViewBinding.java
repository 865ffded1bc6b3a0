/*
 * View binding for CourseListNewheadHelper that looks up the tv_A view in the source view as a
 * TextView.
 */
package com.callerix.cloudclassroom_gxygwypx.ui.Helper;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callerix.ccr_wl.R;

public class CourseListNewheadHelper_ViewBinding implements Unbinder {
  @UiThread
  public CourseListNewheadHelper_ViewBinding(CourseListNewheadHelper target, View source) {
    // findRequiredView throws, naming field tvA and method onViewClicked, when R.id.tv_A is
    // missing from source; castView then checks that the view is a TextView.
    TextView tvA = Utils.castView(Utils.findRequiredView(source, R.id.tv_A, "field 'tvA' and method 'onViewClicked'"), R.id.tv_A, "field 'tvA'", TextView.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
