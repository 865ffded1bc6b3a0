/*
 * Binds CourseIntroFragment's views in ButterKnife style. The constructor looks up each required
 * view by id in the inflated source, assigns it to the matching fragment field and routes clicks
 * on tv_btn to onViewClicked. unbind undoes this by nulling the fields, detaching the listener and
 * then letting the base binding clear its own part. It must be built after the layout is inflated,
 * and unbind may run only once.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_wl.R;

public class CourseIntroFragment_ViewBinding extends BaseFragment_ViewBinding{
  /**
   * Holds the fragment until unbind; null marks the bindings as cleared.
   */
  public CourseIntroFragment target1;

  public View tvBtnView;

  @UiThread
  public CourseIntroFragment_ViewBinding(final CourseIntroFragment target, View source) {
    // The base binding runs first so the inherited fields are bound before this class's fields.
    super(target, source);

    this.target1 = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // message names the field.
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class) ;
    target.tvCourseDate = Utils.findRequiredViewAsType(source, R.id.tv_course_date, "field 'tvCourseDate'", TextView.class) ;
    target.tvCoursePeriod = Utils.findRequiredViewAsType(source, R.id.tv_course_period, "field 'tvCoursePeriod'", TextView.class) ;
    target.tvCourseScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvCourseScore'", TextView.class) ;
    target.tvCoursePeople = Utils.findRequiredViewAsType(source, R.id.tv_course_people, "field 'tvCoursePeople'", TextView.class) ;
    target.ivTeacherAvatar = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivTeacherAvatar'", ImageView.class) ;
    target.tvLecturerName = Utils.findRequiredViewAsType(source, R.id.tv_lecturer, "field 'tvLecturerName'", TextView.class) ;
    target.tvPositionTitle = Utils.findRequiredViewAsType(source, R.id.tv_position_title, "field 'tvPositionTitle'", TextView.class) ;
    target.tvDetailCourse = Utils.findRequiredViewAsType(source, R.id.tv_detail_course, "field 'tvDetailCourse'", TextView.class) ;
    target.rlRecycler = Utils.findRequiredViewAsType(source, R.id.rl_recycler, "field 'rlRecycler'", RelativeLayout.class) ;
    target.lecturerRecycler = Utils.findRequiredViewAsType(source, R.id.lecturer_recycler, "field 'lecturerRecycler'", RecyclerView.class) ;
    View view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onViewClicked'");
    target.tvBtn = Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class) ;
    // Kept so unbind can detach the listener after the fragment field has been nulled.
    tvBtnView = view;
    // The debouncing listener collapses rapid repeated taps into one call to the toggle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CourseIntroFragment target = this.target1;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target1 = null;

    target.tvCourseName = null;
    target.tvCourseDate = null;
    target.tvCoursePeriod = null;
    target.tvCourseScore = null;
    target.tvCoursePeople = null;
    target.ivTeacherAvatar = null;
    target.tvLecturerName = null;
    target.tvPositionTitle = null;
    target.tvDetailCourse = null;
    target.rlRecycler = null;
    target.lecturerRecycler = null;
    target.tvBtn = null;

    // Detaching matters because the anonymous listener captures target, and the view would
    // otherwise keep the fragment reachable.
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;

    // The base is cleared last, after this subclass's fields.
    super.unbind();
  }
}
