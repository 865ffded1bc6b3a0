/*
 * Wires the course detail screen's views into a CourseDetailActivity and routes their taps to its
 * onViewClicked method, using ButterKnife helpers. The constructor finds each view by resource ID,
 * casts it to the field's type and stores it on the activity. Views that also take clicks are kept
 * in this class's own view fields, so their listeners can be removed later. unbind must run at
 * most once, after the constructor: it clears the activity's fields, detaches every listener this
 * class set, then hands off to the base binding's unbind.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.view.NoScrollViewPager;

/**
 * @description 课程详情页视图绑定
 */

public class CourseDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity whose fields are filled in. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  public CourseDetailActivity target;

  /**
   * Each view field below holds a clickable view found in the constructor. It is kept only so
   * unbind can remove that view's listener and drop the reference.
   */
  public View viewIvVideoBack;

  public View viewIvAudioPlay;

  public View viewIvAudioDismiss;

  public View viewIvAudioRight;

  public View viewIvLast;

  public View viewIvNext;

  public View viewIvPlayOrPause;

  public View viewTvMultiple;

  public View viewTvJoin;

  public View viewIvFavorite;

  /**
   * Must be called on the UI thread, with source as the inflated root holding every ID below. A
   * missing ID or a view of the wrong type makes the ButterKnife lookup throw, and the message
   * names the field from the quoted description string.
   */
  @UiThread
  public CourseDetailActivity_ViewBinding(CourseDetailActivity target, View source) {
    super(target, source);
    this.target = target;

    // Reused for each clickable view: the raw view is looked up once, then cast for the typed
    // field and also kept for its listener.
    View view;
    target.rlFragment = Utils.findRequiredViewAsType(source, R.id.rl_fragment, "field 'rlFragment'", RelativeLayout.class);
    target.ivFavoriteLogo = Utils.findRequiredViewAsType(source, R.id.iv_favorite_logo, "field 'ivFavoriteLogo'", ImageView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tlTopIndicator = Utils.findRequiredViewAsType(source, R.id.tl_top_indicator, "field 'tlTopIndicator'", TabLayout.class);
    target.rlTlTop = Utils.findRequiredViewAsType(source, R.id.rl_tl_top, "field 'rlTlTop'", RelativeLayout.class);
    target.pageContent = Utils.findRequiredViewAsType(source, R.id.page_content, "field 'pageContent'", NoScrollViewPager.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    // iv_video_back is bound both as a field and as a click source, so the same View object goes
    // to the typed field and to viewIvVideoBack.
    view = Utils.findRequiredView(source, R.id.iv_video_back, "field 'ivVideoBack' and method 'onViewClicked'");
    target.ivVideoBack = Utils.castView(view, R.id.iv_video_back, "field 'ivVideoBack'", ImageView.class);
    viewIvVideoBack = view;
    // DebouncingOnClickListener ignores taps that arrive before its posted re-enable runs, so a
    // quick double tap reaches onViewClicked once. Every listener here calls the same
    // onViewClicked and passes the tapped view, so the activity must branch on that view's ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_audio_play, "field 'ivAudioPlay' and method 'onViewClicked'");
    target.ivAudioPlay = Utils.castView(view, R.id.iv_audio_play, "field 'ivAudioPlay'", ImageView.class);
    viewIvAudioPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlAudioLayout = Utils.findRequiredViewAsType(source, R.id.rl_audio_layout, "field 'rlAudioLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_audio_dismiss, "field 'ivAudioDismiss' and method 'onViewClicked'");
    target.ivAudioDismiss = Utils.castView(view, R.id.iv_audio_dismiss, "field 'ivAudioDismiss'", ImageView.class);
    viewIvAudioDismiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_audio_right, "field 'ivAudioRight' and method 'onViewClicked'");
    target.ivAudioRight = Utils.castView(view, R.id.iv_audio_right, "field 'ivAudioRight'", ImageView.class);
    viewIvAudioRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivLast, "field 'ivLast' and method 'onViewClicked'");
    target.ivLast = Utils.castView(view, R.id.ivLast, "field 'ivLast'", ImageView.class);
    viewIvLast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNext, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.ivNext, "field 'ivNext'", ImageView.class);
    viewIvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPlayOrPause, "field 'ivPlayOrPause' and method 'onViewClicked'");
    target.ivPlayOrPause = Utils.castView(view, R.id.ivPlayOrPause, "field 'ivPlayOrPause'", ImageView.class);
    viewIvPlayOrPause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The time labels, seek bar, audio pager and layouts are bound as fields only. They get no
    // listener here, so unbind has none to remove for them.
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tvCurrentTime, "field 'tvCurrentTime'", TextView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tvTotalTime, "field 'tvTotalTime'", TextView.class);
    target.musicSeekBar = Utils.findRequiredViewAsType(source, R.id.musicSeekBar, "field 'musicSeekBar'", SeekBar.class);
    target.audioPage = Utils.findRequiredViewAsType(source, R.id.audio_page, "field 'audioPage'", ViewPager.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.main_linear, "field 'mLinearLayout'", LinearLayout.class);
    target.llMultiple = Utils.findRequiredViewAsType(source, R.id.ll_multiple, "field 'llMultiple'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_multiple, "field 'tvMultiple' and method 'onViewClicked'");
    target.tvMultiple = Utils.castView(view, R.id.tv_multiple, "field 'tvMultiple'", TextView.class);
    viewTvMultiple = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field name tvJoinOrComment differs from both the ID tv_join and the kept view
    // viewTvJoin. The quoted description only feeds the lookup's error message, so it must be
    // updated by hand if the field is renamed.
    view = Utils.findRequiredView(source, R.id.tv_join, "field 'tvJoinOrComment' and method 'onViewClicked'");
    target.tvJoinOrComment = Utils.castView(view, R.id.tv_join, "field 'tvJoinOrComment'", TextView.class);
    viewTvJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_favorite has no field on the activity, and only its click is bound. unbind therefore
    // nulls no target field for it but still removes its listener.
    view = Utils.findRequiredView(source, R.id.iv_favorite, "method 'onViewClicked'");
    viewIvFavorite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Reads target and nulls it before anything else, so a repeat call throws instead of running the
   * clears a second time.
   */
  @Override
  public void unbind() {
    CourseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 24 fields the constructor set, in the same order. A field added to the constructor
    // needs a matching line here.
    target.rlFragment = null;
    target.ivFavoriteLogo = null;
    target.llBottom = null;
    target.tlTopIndicator = null;
    target.rlTlTop = null;
    target.pageContent = null;
    target.layoutBottom = null;
    target.ivVideoBack = null;
    target.ivAudioPlay = null;
    target.rlAudioLayout = null;
    target.ivAudioDismiss = null;
    target.ivAudioRight = null;
    target.tvCourseTitle = null;
    target.ivLast = null;
    target.ivNext = null;
    target.ivPlayOrPause = null;
    target.tvCurrentTime = null;
    target.tvTotalTime = null;
    target.musicSeekBar = null;
    target.audioPage = null;
    target.mLinearLayout = null;
    target.llMultiple = null;
    target.tvMultiple = null;
    target.tvJoinOrComment = null;

    // Listeners are removed through the views this class kept, so this works even though the
    // activity's fields were just nulled. The favorite view is included although it never had a
    // target field.
    viewIvVideoBack.setOnClickListener(null);
    viewIvVideoBack = null;
    viewIvAudioPlay.setOnClickListener(null);
    viewIvAudioPlay = null;
    viewIvAudioDismiss.setOnClickListener(null);
    viewIvAudioDismiss = null;
    viewIvAudioRight.setOnClickListener(null);
    viewIvAudioRight = null;
    viewIvLast.setOnClickListener(null);
    viewIvLast = null;
    viewIvNext.setOnClickListener(null);
    viewIvNext = null;
    viewIvPlayOrPause.setOnClickListener(null);
    viewIvPlayOrPause = null;
    viewTvMultiple.setOnClickListener(null);
    viewTvMultiple = null;
    viewTvJoin.setOnClickListener(null);
    viewTvJoin = null;
    viewIvFavorite.setOnClickListener(null);
    viewIvFavorite = null;

    // The base binding clears its own state last, after this subclass's references are gone.
    super.unbind();
  }
}
