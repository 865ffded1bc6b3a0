/*
 * Connects LearnCenterFragment to its inflated layout. The constructor finds each view in source,
 * stores the @BindView ones in the fragment's fields, and attaches a DebouncingOnClickListener
 * that forwards taps to target.onViewClicked. Every clickable view is also kept in a field of this
 * class, including views the fragment holds no field for, so unbind can detach all fifteen
 * listeners. After the one allowed unbind call, the fragment's bound fields are null and a second
 * call throws.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_wl.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class LearnCenterFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Holds the fragment until unbind; null afterwards marks the bindings as cleared.
   */
  public LearnCenterFragment target;

  /**
   * These per-view references exist so unbind can remove each listener.
   */
  public View rlCourseObligatoryView;
  public View rlCourseElectiveView;
  public View rlCourseUnCompleteView;
  public View rlRecourseDownloadView;
  public View rlCelaView;
  public View rlApplyView;
  public View rlVerifyView;
  public View rlCourseFinishView;
  public View rlLearnCollectView;
  public View rlLearnRecordView;
  public View rlLearnDownloadView;
  public View viewTopView;
  public View rlInterestView;
  public View rlSetView;
  public View rlExamView;

  @UiThread
  public LearnCenterFragment_ViewBinding(final LearnCenterFragment target, View source) {
    super(target, source);

    this.target = target;

    // Reused for each clickable view; the per-view fields keep the references this variable
    // overwrites.
    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'tvUserInfo'", TextView.class);
    // Views that are both fields and click targets are found untyped first and then cast. That way
    // the same View object gets the listener and is also stored for unbind.
    view = Utils.findRequiredView(source, R.id.rl_course_obligatory, "field 'rlCourseObligatory' and method 'onViewClicked'");
    target.rlCourseObligatory = Utils.castView(view, R.id.rl_course_obligatory, "field 'rlCourseObligatory'", RelativeLayout.class);
    rlCourseObligatoryView = view;
    // DebouncingOnClickListener ignores repeat taps until the main thread re-enables clicks, so a
    // fast double tap runs onViewClicked once. doClick receives the tapped view, which lets the
    // fragment's switch tell the rows apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_course_elective, "field 'rlCourseElective' and method 'onViewClicked'");
    target.rlCourseElective = Utils.castView(view, R.id.rl_course_elective, "field 'rlCourseElective'", RelativeLayout.class);
    rlCourseElectiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_course_un_complete, "field 'rlCourseUnComplete' and method 'onViewClicked'");
    target.rlCourseUnComplete = Utils.castView(view, R.id.rl_course_un_complete, "field 'rlCourseUnComplete'", RelativeLayout.class);
    rlCourseUnCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_recourse_download, "field 'rlRecourseDownload' and method 'onViewClicked'");
    target.rlRecourseDownload = Utils.castView(view, R.id.rl_recourse_download, "field 'rlRecourseDownload'", RelativeLayout.class);
    rlRecourseDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cela, "field 'rlCela' and method 'onViewClicked'");
    target.rlCela = Utils.castView(view, R.id.rl_cela, "field 'rlCela'", RelativeLayout.class);
    rlCelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_apply, "field 'rlApply' and method 'onViewClicked'");
    target.rlApply = Utils.castView(view, R.id.rl_apply, "field 'rlApply'", RelativeLayout.class);
    rlApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_verify, "field 'rlVerify' and method 'onViewClicked'");
    target.rlVerify = Utils.castView(view, R.id.rl_verify, "field 'rlVerify'", RelativeLayout.class);
    rlVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // jsyy is bound as a plain View with no listener; the fragment only toggles its visibility.
    target.jsyy = Utils.findRequiredView(source, R.id.jsyy, "field 'jsyy'");
    // From here on the views are click targets only. The fragment has no field for them, so this
    // class holds the only reference.
    view = Utils.findRequiredView(source, R.id.rl_course_finish, "method 'onViewClicked'");
    rlCourseFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_learn_collect, "method 'onViewClicked'");
    rlLearnCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_learn_record, "method 'onViewClicked'");
    rlLearnRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_learn_download, "method 'onViewClicked'");
    rlLearnDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_top, "method 'onViewClicked'");
    viewTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_interest, "method 'onViewClicked'");
    rlInterestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set, "method 'onViewClicked'");
    rlSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_exam, "method 'onViewClicked'");
    rlExamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LearnCenterFragment target = this.target;
    // A second unbind fails loudly instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call to unbind hits the check above.
    this.target = null;

    // Drops the fragment's references to the old views; code that reads these fields after unbind
    // gets null.
    target.ivAvatar = null;
    target.tvUsername = null;
    target.tvUserInfo = null;
    target.rlCourseObligatory = null;
    target.rlCourseElective = null;
    target.rlCourseUnComplete = null;
    target.rlRecourseDownload = null;
    target.rlCela = null;
    target.rlApply = null;
    target.rlVerify = null;
    target.jsyy = null;

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // hold the fragment through target while the views can outlive this binding.
    rlCourseObligatoryView.setOnClickListener(null);
    rlCourseObligatoryView = null;
    rlCourseElectiveView.setOnClickListener(null);
    rlCourseElectiveView = null;
    rlCourseUnCompleteView.setOnClickListener(null);
    rlCourseUnCompleteView = null;
    rlRecourseDownloadView.setOnClickListener(null);
    rlRecourseDownloadView = null;
    rlCelaView.setOnClickListener(null);
    rlCelaView = null;
    rlApplyView.setOnClickListener(null);
    rlApplyView = null;
    rlVerifyView.setOnClickListener(null);
    rlVerifyView = null;
    rlCourseFinishView.setOnClickListener(null);
    rlCourseFinishView = null;
    rlLearnCollectView.setOnClickListener(null);
    rlLearnCollectView = null;
    rlLearnRecordView.setOnClickListener(null);
    rlLearnRecordView = null;
    rlLearnDownloadView.setOnClickListener(null);
    rlLearnDownloadView = null;
    viewTopView.setOnClickListener(null);
    viewTopView = null;
    rlInterestView.setOnClickListener(null);
    rlInterestView = null;
    rlSetView.setOnClickListener(null);
    rlSetView = null;
    rlExamView.setOnClickListener(null);
    rlExamView = null;

    // The base class clears its own bindings last, after this level's.
    super.unbind();
  }
}
