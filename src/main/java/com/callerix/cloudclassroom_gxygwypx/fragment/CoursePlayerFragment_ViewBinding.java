/*
 * Binds CoursePlayerFragment's player surface, touch layer, progress controls, quality picker,
 * speed and audio buttons and catalog list, in ButterKnife style. Fourteen views get click
 * listeners: ten route to onViewClicked(View) and four quality-related views route to
 * onLimpidClick(View), each passing the clicked view so the fragment can branch on its id. Every
 * clickable view is also kept in a field of this class, so unbind can remove its listener after
 * the fragment's fields have been nulled. The constructor must run on an inflated layout that
 * contains every id, and unbind may run only once.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.view.MkPlayerTouch;
import com.callerix.cloudclassroom_gxygwypx.view.MkPlayerView;

public class CoursePlayerFragment_ViewBinding extends BaseFragment_ViewBinding{
  /**
   * Holds the fragment until unbind; null means the bindings have been cleared.
   */
  public CoursePlayerFragment target2;

  /**
   * Each field ending in View holds the raw view a listener was attached to; it exists only so
   * unbind can detach that listener.
   */
  public View imgFullwindowView;

  public View imgPlayerView;

  public View tvLimpidView;

  public View llLimpidSelectedView;

  public View imgBackgroupPlayView;

  public View currentLimpidView;

  public View videoImgMenuView;

  public View llCatalogViewView;

  public View tvMultipleView;

  public View tvDefinitionView;

  public View ivAudioView;

  public View tvLimpidGqView;

  public View tvLimpidLcView;

  /**
   * The three views held here (the two quality options and the back button) have no fragment field
   * at all; this class is the only holder of their reference.
   */
  public View videoBtnBackView;

  @UiThread
  public CoursePlayerFragment_ViewBinding(final CoursePlayerFragment target, View source) {
    super(target, source);

    this.target2 = target;

    // The custom player and touch views must be in the layout with exactly these types, otherwise
    // binding throws with the field name.
    target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", MkPlayerView.class) ;
    target.touchView = Utils.findRequiredViewAsType(source, R.id.touchView, "field 'touchView'", MkPlayerTouch.class) ;
    // A single local view is reused for each clickable control: it is looked up once, cast into
    // the fragment field and given its listener, so a missing id's error names both the field and
    // the method.
    View view = Utils.findRequiredView(source, R.id.img_fullwindow, "field 'imgFullwindow' and method 'onViewClicked'");
    target.imgFullwindow = Utils.castView(view, R.id.img_fullwindow, "field 'imgFullwindow'", ImageView.class) ;
    imgFullwindowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the single onViewClicked handler can tell the ten
        // controls apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_player, "field 'imgPlayer' and method 'onViewClicked'");
    target.imgPlayer = Utils.castView(view, R.id.img_player, "field 'imgPlayer'", ImageView.class) ;
    imgPlayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.seek = Utils.findRequiredViewAsType(source, R.id.seek, "field 'seek'", SeekBar.class) ;
    target.tvProTimer = Utils.findRequiredViewAsType(source, R.id.tv_pro_timer, "field 'tvProTimer'", TextView.class) ;
    target.tvProTimer2 = Utils.findRequiredViewAsType(source, R.id.tv_pro_timer2, "field 'tvProTimer2'", TextView.class) ;
    target.tv_video_title = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tv_video_title'", TextView.class) ;
    // These containers are bound as plain View without a type cast, so any view type satisfies
    // them.
    target.ll_progress = Utils.findRequiredView(source, R.id.ll_progress, "field 'll_progress'") ;
    target.videoBottomLayout = Utils.findRequiredView(source, R.id.video_bottom_layout, "field 'videoBottomLayout'") ;
    target.videoTopLayout = Utils.findRequiredView(source, R.id.video_top_layout, "field 'videoTopLayout'") ;
    view = Utils.findRequiredView(source, R.id.tv_limpid, "field 'tvLimpid' and method 'onViewClicked'");
    target.tvLimpid = Utils.castView(view, R.id.tv_limpid, "field 'tvLimpid'", TextView.class) ;
    tvLimpidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike most controls, this container routes its clicks to onLimpidClick, together with the
    // quality options.
    view = Utils.findRequiredView(source, R.id.ll_limpid_selected, "field 'llLimpidSelected' and method 'onLimpidClick'");
    target.llLimpidSelected = Utils.castView(view, R.id.ll_limpid_selected, "field 'llLimpidSelected'", ViewGroup.class) ;
    llLimpidSelectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLimpidClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_backgroup_play, "field 'imgBackgroupPlay' and method 'onViewClicked'");
    target.imgBackgroupPlay = Utils.castView(view, R.id.img_backgroup_play, "field 'imgBackgroupPlay'", ImageView.class) ;
    imgBackgroupPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field currentLimpid is filled from the tv_limpid_bq id, so the field name does not match
    // the id.
    view = Utils.findRequiredView(source, R.id.tv_limpid_bq, "field 'currentLimpid' and method 'onLimpidClick'");
    target.currentLimpid = Utils.castView(view, R.id.tv_limpid_bq, "field 'currentLimpid'", TextView.class) ;
    currentLimpidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLimpidClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_img_menu, "field 'videoImgMenu' and method 'onViewClicked'");
    target.videoImgMenu = Utils.castView(view, R.id.video_img_menu, "field 'videoImgMenu'", ImageView.class) ;
    videoImgMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlPlay and recyclerView are bound with a type check but no listener; the catalog list's item
    // clicks are handled elsewhere.
    target.rlPlay = Utils.findRequiredViewAsType(source, R.id.rl_play, "field 'rlPlay'", RelativeLayout.class) ;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class) ;
    view = Utils.findRequiredView(source, R.id.ll_catalog_view, "field 'llCatalogView' and method 'onViewClicked'");
    target.llCatalogView = Utils.castView(view, R.id.ll_catalog_view, "field 'llCatalogView'", ViewGroup.class) ;
    llCatalogViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_multiple, "field 'tvMultiple' and method 'onViewClicked'");
    target.tvMultiple = Utils.castView(view, R.id.tv_multiple, "field 'tvMultiple'", TextView.class) ;
    tvMultipleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_definition, "field 'tvDefinition' and method 'onViewClicked'");
    target.tvDefinition = Utils.castView(view, R.id.tv_definition, "field 'tvDefinition'", TextView.class) ;
    tvDefinitionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain views with no listeners, bound only so the fragment can show, hide or position them.
    target.viewMultiple = Utils.findRequiredView(source, R.id.view_multiple, "field 'viewMultiple'") ;
    target.viewDefinition = Utils.findRequiredView(source, R.id.view_definition, "field 'viewDefinition'") ;
    target.viewAudio = Utils.findRequiredView(source, R.id.view_audio, "field 'viewAudio'") ;
    view = Utils.findRequiredView(source, R.id.iv_audio, "field 'ivAudio' and method 'onViewClicked'");
    target.ivAudio = Utils.castView(view, R.id.iv_audio, "field 'ivAudio'", ImageView.class) ;
    ivAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewRight = Utils.findRequiredView(source, R.id.view_right, "field 'viewRight'") ;
    // tv_limpid_gq and tv_limpid_lc have a click method but no field, so the fragment reaches them
    // only through the view passed to onLimpidClick.
    view = Utils.findRequiredView(source, R.id.tv_limpid_gq, "method 'onLimpidClick'");
    tvLimpidGqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLimpidClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_limpid_lc, "method 'onLimpidClick'");
    tvLimpidLcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLimpidClick(p0);
      }
    });
    // The back button is likewise bound only for its click, which goes to onViewClicked.
    view = Utils.findRequiredView(source, R.id.video_btn_back, "method 'onViewClicked'");
    videoBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CoursePlayerFragment target = this.target2;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target2 = null;

    // Every fragment field the constructor assigned, 26 in all, is nulled so the fragment drops
    // its view references.
    target.player = null;
    target.touchView = null;
    target.imgFullwindow = null;
    target.imgPlayer = null;
    target.seek = null;
    target.tvProTimer = null;
    target.tvProTimer2 = null;
    target.tv_video_title = null;
    target.ll_progress = null;
    target.videoBottomLayout = null;
    target.videoTopLayout = null;
    target.tvLimpid = null;
    target.llLimpidSelected = null;
    target.imgBackgroupPlay = null;
    target.currentLimpid = null;
    target.videoImgMenu = null;
    target.rlPlay = null;
    target.recyclerView = null;
    target.llCatalogView = null;
    target.tvMultiple = null;
    target.tvDefinition = null;
    target.viewMultiple = null;
    target.viewDefinition = null;
    target.viewAudio = null;
    target.ivAudio = null;
    target.viewRight = null;

    // Each of the fourteen listeners captures target, so removing it keeps the detached views from
    // holding on to the fragment.
    imgFullwindowView.setOnClickListener(null);
    imgFullwindowView = null;
    imgPlayerView.setOnClickListener(null);
    imgPlayerView = null;
    tvLimpidView.setOnClickListener(null);
    tvLimpidView = null;
    llLimpidSelectedView.setOnClickListener(null);
    llLimpidSelectedView = null;
    imgBackgroupPlayView.setOnClickListener(null);
    imgBackgroupPlayView = null;
    currentLimpidView.setOnClickListener(null);
    currentLimpidView = null;
    videoImgMenuView.setOnClickListener(null);
    videoImgMenuView = null;
    llCatalogViewView.setOnClickListener(null);
    llCatalogViewView = null;
    tvMultipleView.setOnClickListener(null);
    tvMultipleView = null;
    tvDefinitionView.setOnClickListener(null);
    tvDefinitionView = null;
    ivAudioView.setOnClickListener(null);
    ivAudioView = null;
    tvLimpidGqView.setOnClickListener(null);
    tvLimpidGqView = null;
    tvLimpidLcView.setOnClickListener(null);
    tvLimpidLcView = null;
    videoBtnBackView.setOnClickListener(null);
    videoBtnBackView = null;

    // The base binding is cleared last, after this subclass's fields.
    super.unbind();
  }
}
