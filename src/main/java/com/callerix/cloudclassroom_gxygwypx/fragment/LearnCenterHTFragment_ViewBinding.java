/*
 * Connects the fragment's layout views to the fragment and removes those connections again. The
 * constructor looks up nine display views by id and stores them, cast, in the target's fields. It
 * then fetches ten clickable views and gives each a debouncing listener that forwards to the
 * target's single onViewClicked. The clickable views are kept in this object so that unbind can
 * detach their listeners. unbind clears the target's fields and these references, then calls the
 * base unbind; a second call throws.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_wl.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class LearnCenterHTFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set while bound and nulled by unbind, so a null value means the bindings were already cleared.
   */
  public LearnCenterHTFragment target;

  /**
   * Holds a clickable view only so unbind can remove its listener; the target has no field for it.
   */
  public View ivSetHtView;

  public View ivMoreView;

  public View tvMoreView;

  public View courseUnCompleteView;

  public View courseFinishView;

  public View learnCollectView;

  public View examView;

  public View interestView;

  public View downloadView;

  public View topView;

  @UiThread
  public LearnCenterHTFragment_ViewBinding(LearnCenterHTFragment target, View source) {
    // The base binding runs first and binds the views shared by every fragment of this kind.
    super(target, source);

    this.target = target;

    View view;
    // A required lookup fails with an error when the id is absent from the layout; the quoted text
    // names the field in that error.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'tvUserInfo'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvTotalPeriod = Utils.findRequiredViewAsType(source, R.id.tv_total_period, "field 'tvTotalPeriod'", TextView.class);
    target.tvClassNum = Utils.findRequiredViewAsType(source, R.id.tv_class_num, "field 'tvClassNum'", TextView.class);
    target.tvClassPeriod = Utils.findRequiredViewAsType(source, R.id.tv_class_period, "field 'tvClassPeriod'", TextView.class);
    target.tvPeriod = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'tvPeriod'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    // All ten clickable views call the same onViewClicked, so the target must tell them apart by
    // the view it receives.
    view = Utils.findRequiredView(source, R.id.iv_set_ht, "method 'onViewClicked'");
    ivSetHtView = view;
    // A debouncing listener drops a click that comes before the main thread re-enables clicks, so
    // a quick double tap calls doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_course_un_complete, "method 'onViewClicked'");
    courseUnCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_course_finish, "method 'onViewClicked'");
    courseFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_learn_collect, "method 'onViewClicked'");
    learnCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_exam, "method 'onViewClicked'");
    examView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_interest, "method 'onViewClicked'");
    interestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_download, "method 'onViewClicked'");
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The top view is clickable too and goes through the same handler as the buttons.
    view = Utils.findRequiredView(source, R.id.view_top, "method 'onViewClicked'");
    topView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The binding is read into a local and the field cleared before any other work, so a repeated
    // unbind hits the check and throws.
    LearnCenterHTFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields keeps it from holding views after its layout is gone.
    target.ivAvatar = null;
    target.tvUsername = null;
    target.tvUserInfo = null;
    target.tvYear = null;
    target.tvTotalPeriod = null;
    target.tvClassNum = null;
    target.tvClassPeriod = null;
    target.tvPeriod = null;
    target.tvIntegral = null;

    // The listener is removed before the reference is dropped, because each anonymous listener
    // captures the target fragment.
    ivSetHtView.setOnClickListener(null);
    ivSetHtView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    courseUnCompleteView.setOnClickListener(null);
    courseUnCompleteView = null;
    courseFinishView.setOnClickListener(null);
    courseFinishView = null;
    learnCollectView.setOnClickListener(null);
    learnCollectView = null;
    examView.setOnClickListener(null);
    examView = null;
    interestView.setOnClickListener(null);
    interestView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    topView.setOnClickListener(null);
    topView = null;

    // The base unbind runs last, the reverse of the constructor, which bound the base views first.
    super.unbind();
  }
}
