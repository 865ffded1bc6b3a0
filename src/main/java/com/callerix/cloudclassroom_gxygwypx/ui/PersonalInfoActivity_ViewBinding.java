/*
 * Binds PersonalInfoActivity. The avatar and five text views are looked up by id and type into its
 * fields, and clicks on iv_back, rl_info0 and rl_info8 go to its onclick method. unbind clears
 * those fields, removes the three listeners and then lets the parent clear its own bindings; a
 * second call throws.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_wl.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class PersonalInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  public PersonalInfoActivity target;

  /**
   * This view and the two below are kept only here, not on the activity, so unbind can remove
   * their listeners.
   */
  public View ivBackView;

  public View rlInfo0View;

  public View rlInfo8View;

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup fails if the id is absent or the view is not of the given type. tv, tv_1, tv_2,
    // tv_8 and tv_9 fill the org, login name, real name, email and phone fields.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    target.tvOrg = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tvOrg'", TextView.class);
    target.tvLoginName = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tvLoginName'", TextView.class);
    target.tvRealname = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tvRealname'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_8, "field 'tvEmail'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_9, "field 'tvPhone'", TextView.class);
    // Clickable rows need only a plain lookup, since onclick receives the view and switches on its
    // id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onclick'");
    ivBackView = view;
    // The debouncing listener drops rapid repeat clicks before calling onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_info0, "method 'onclick'");
    rlInfo0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_info8, "method 'onclick'");
    rlInfo8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvOrg = null;
    target.tvLoginName = null;
    target.tvRealname = null;
    target.tvEmail = null;
    target.tvPhone = null;

    // Listeners are removed before the references are dropped, so the detached views no longer
    // call the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlInfo0View.setOnClickListener(null);
    rlInfo0View = null;
    rlInfo8View.setOnClickListener(null);
    rlInfo8View = null;

    super.unbind();
  }
}
