/*
 * Connects DiscussActivity to its inflated layout. The constructor stores the date, weekday and
 * list views in the activity's fields and routes clicks on back, the schedule icon, before and
 * after to onViewClicked. It keeps each clicked view so that unbind can detach its listener.
 * unbind nulls the fields and listeners, then passes to the base binding, and it may succeed only
 * once per binding.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_wl.R;

public class DiscussActivity_ViewBinding extends BaseActivity_ViewBinding {
   public DiscussActivity target;
   public View backView;
   public View rightView;
   public View beforeView;
   public View afterView;

   @UiThread
   public DiscussActivity_ViewBinding(final DiscussActivity target, View source) {
      // The base binding runs first and binds the fields that the base activity declares.
      super(target, source);
      this.target = target;
      // findRequiredViewAsType throws, naming the quoted field, if the id is missing or the view
      // has another type.
      target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_Date, "field 'tvDate'", TextView.class);
      target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
      target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      this.backView = view;
      // DebouncingOnClickListener filters rapid repeated clicks before passing the view to
      // onViewClicked, which switches on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
      this.rightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.tv_before, "method 'onViewClicked'");
      this.beforeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.tv_after, "method 'onViewClicked'");
      this.afterView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
   }

   @Override
   public void unbind() {
      DiscussActivity target = this.target;
      if(target == null) {
         // A second unbind fails fast because target was set to null by the first.
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.tvDate = null;
         target.tvWeek = null;
         target.recyclerView = null;
         // Listeners are removed so these views no longer call into the activity once its fields
         // are cleared.
         this.backView.setOnClickListener(null);
         this.backView = null;
         this.rightView.setOnClickListener(null);
         this.rightView = null;
         this.beforeView.setOnClickListener(null);
         this.beforeView = null;
         this.afterView.setOnClickListener(null);
         this.afterView = null;
         super.unbind();
      }
   }
}
