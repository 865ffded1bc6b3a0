/*
 * Connects DownloadManageActivity to its layout. Each bound field is looked up by id and stored in
 * the activity, and the back button and the in-progress row send their clicks to onViewClicked.
 * The in-progress row is held both as the activity's rlDownloadView field and here as
 * downloadView, so unbind can detach its listener. unbind clears every field and listener, then
 * calls the base unbind, and it throws if called a second time.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_wl.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class DownloadManageActivity_ViewBinding extends BaseActivity_ViewBinding {
   public DownloadManageActivity target;
   public View backView;
   public View downloadView;

   @UiThread
   public DownloadManageActivity_ViewBinding(final DownloadManageActivity target, View source) {
      // The base binding runs first and binds the fields that the base activity declares.
      super(target, source);
      this.target = target;
      target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeMenuRecyclerView.class);
      target.layoutA = Utils.findRequiredViewAsType(source, R.id.layout_A, "field 'layoutA'", LinearLayout.class);
      target.layoutC = Utils.findRequiredViewAsType(source, R.id.layout_C, "field 'layoutC'", TextView.class);
      // view_spli is bound as a plain View, so no type check is made.
      target.view_spli = Utils.findRequiredView(source, R.id.view_spli, "field 'view_spli'");
      target.tvDownloadFinish = Utils.findRequiredViewAsType(source, R.id.tv_download_finish, "field 'tvDownloadFinish'", TextView.class);
      target.tvDownloadNum = Utils.findRequiredViewAsType(source, R.id.tv_download_num, "field 'tvDownloadNum'", TextView.class);
      // One lookup serves both the field and the click binding; castView then checks that the view
      // is a RelativeLayout and fails with the quoted description if it is not.
      View view = Utils.findRequiredView(source, R.id.rl_download_view, "field 'rlDownloadView' and method 'onViewClicked'");
      target.rlDownloadView = Utils.castView(view, R.id.rl_download_view, "field 'rlDownloadView'", RelativeLayout.class);
      this.downloadView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      target.tvDownloading = Utils.findRequiredViewAsType(source, R.id.tv_downloading, "field 'tvDownloading'", TextView.class);
      view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      this.backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
   }

   @Override
   public void unbind() {
      DownloadManageActivity target = this.target;
      if(target == null) {
         // Throwing here reports that unbind was called twice.
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.recyclerView = null;
         target.layoutA = null;
         target.layoutC = null;
         target.view_spli = null;
         target.tvDownloadFinish = null;
         target.tvDownloadNum = null;
         target.rlDownloadView = null;
         target.tvDownloading = null;
         // Detaching the listeners stops these views from calling onViewClicked on an activity
         // whose fields are now null.
         this.downloadView.setOnClickListener(null);
         this.downloadView = null;
         this.backView.setOnClickListener(null);
         this.backView = null;
         super.unbind();
      }
   }
}
