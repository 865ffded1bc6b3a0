/*
 * Binds CourseCatalogFragment's recycler view and download button after the base binding, and
 * routes the button's clicks to onViewClicked through a debouncing listener. The clicked view is
 * kept in a field so that unbind can remove that listener, clear the fragment's fields and then
 * call the base unbind.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_wl.R;

public class CourseCatalogFragment_ViewBinding extends BaseFragment_ViewBinding {
  public CourseCatalogFragment target;

  public View view2131231084;

  @UiThread
  public CourseCatalogFragment_ViewBinding(final CourseCatalogFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'ivDownload' and method 'onViewClicked'");
    target.ivDownload = Utils.castView(view, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    view2131231084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CourseCatalogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target doubles as the bound flag, so a second unbind throws.
    this.target = null;

    target.recyclerView = null;
    target.ivDownload = null;

    // Removing the listener drops its hold on the fragment, which the listener captured as target.
    view2131231084.setOnClickListener(null);
    view2131231084 = null;

    super.unbind();
  }
}
