/*
 * Connects CourseAudioDiscFragment's view fields to the views of the inflated layout, and clears
 * them again. The constructor lets the base binding run first, then looks up each required view by
 * id and casts it to its field's type. unbind releases this class's fields and then calls the base
 * unbind.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.callerix.ccr_wl.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class CourseAudioDiscFragment_ViewBinding extends BaseFragment_ViewBinding {
  public CourseAudioDiscFragment target;

  @UiThread
  public CourseAudioDiscFragment_ViewBinding(CourseAudioDiscFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.rlDisc = Utils.findRequiredViewAsType(source, R.id.rl_disc, "field 'rlDisc'", RelativeLayout.class);
    target.ivDiscBlackgound = Utils.findRequiredViewAsType(source, R.id.ivDiscBlackgound, "field 'ivDiscBlackgound'", ImageView.class);
    target.ivCourseBg = Utils.findRequiredViewAsType(source, R.id.ivCourseBg, "field 'ivCourseBg'", RoundedImageView.class);
    target.tvCourseLecturer = Utils.findRequiredViewAsType(source, R.id.tv_course_lecturer, "field 'tvCourseLecturer'", TextView.class);
    target.mIvNeedle = Utils.findRequiredViewAsType(source, R.id.ivNeedle, "field 'mIvNeedle'", ImageView.class);
    target.tvLecturerIntroductionn = Utils.findRequiredViewAsType(source, R.id.tv_lecturer_introduction, "field 'tvLecturerIntroductionn'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseAudioDiscFragment target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to these views.
    target.rlDisc = null;
    target.ivDiscBlackgound = null;
    target.ivCourseBg = null;
    target.tvCourseLecturer = null;
    target.mIvNeedle = null;
    target.tvLecturerIntroductionn = null;

    super.unbind();
  }
}
