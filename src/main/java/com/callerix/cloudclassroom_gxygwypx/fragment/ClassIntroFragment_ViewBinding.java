/*
 * Binds ClassIntroFragment's six view fields to the views with matching ids under the given root,
 * and unbind clears them so the fragment no longer holds the views.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.view.TouchImageView;

public class ClassIntroFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ClassIntroFragment target;

  /**
   * Each required lookup carries a description naming the field, so a missing id or wrong view
   * type fails with an error that identifies it.
   */
  @UiThread
  public ClassIntroFragment_ViewBinding(ClassIntroFragment target, View source) {
    super(target, source);

    this.target = target;

    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.tvClassTime = Utils.findRequiredViewAsType(source, R.id.tv_class_time, "field 'tvClassTime'", TextView.class);
    target.tvClassIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_class_introduction, "field 'tvClassIntroduction'", TextView.class);
    target.teaching_plan = Utils.findRequiredViewAsType(source, R.id.teaching_plan, "field 'teaching_plan'", TextView.class);
    target.iv_teaching_plan = Utils.findRequiredViewAsType(source, R.id.iv_teaching_plan, "field 'iv_teaching_plan'", ImageView.class);
    target.imgTouch = Utils.findRequiredViewAsType(source, R.id.img_touch, "field 'imgTouch'", TouchImageView.class);
  }

  /**
   * A second call throws because target was cleared by the first.
   */
  @Override
  public void unbind() {
    ClassIntroFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClassName = null;
    target.tvClassTime = null;
    target.tvClassIntroduction = null;
    target.teaching_plan = null;
    target.iv_teaching_plan = null;
    target.imgTouch = null;

    super.unbind();
  }
}
