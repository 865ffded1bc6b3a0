/*
 * Connects VariedSearchActivity's annotated view fields to views in its inflated layout, and
 * routes clicks on the name text and on the cancel text to onViewClicked. The constructor looks up
 * each required view by id and casts it to the field's type. It keeps the two clickable views so
 * unbind can detach their listeners. unbind nulls the target's fields and listeners, throws if
 * called a second time, then lets the superclass release its own bindings.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_wl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VariedSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  public VariedSearchActivity target;

  public View viewVariedName;

  public View viewCancel;

  @UiThread
  public VariedSearchActivity_ViewBinding(final VariedSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The findRequired helpers fail with a message naming the field when the id is missing from
    // the layout or the view has another type.
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'edSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_varied_name, "field 'tvVariedName' and method 'onViewClicked'");
    target.tvVariedName = Utils.castView(view, R.id.tv_varied_name, "field 'tvVariedName'", TextView.class);
    viewVariedName = view;
    // The debouncing listener forwards a click to doClick while filtering rapid repeats; both
    // views call the same method, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvSubject = Utils.findRequiredViewAsType(source, R.id.rvsubject, "field 'rvSubject'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VariedSearchActivity target = this.target;
    // target doubles as the bound flag: it becomes null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edSearch = null;
    target.tvVariedName = null;
    target.tvCancel = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.rvSubject = null;

    // Listeners are removed so the views stop referencing the activity.
    viewVariedName.setOnClickListener(null);
    viewVariedName = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;

    super.unbind();
  }
}
