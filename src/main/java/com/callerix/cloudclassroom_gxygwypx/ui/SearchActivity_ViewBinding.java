/*
 * Binds SearchActivity's ten view fields from the given root and routes clicks on tv_cancel and
 * tv_clean_search to its onViewClicked(View), which tells them apart by id. tv_clean_search is
 * both a field and a click source, so it is looked up once as a plain View, cast for the field and
 * then given the listener. unbind clears every field and listener and then the base binding, and
 * it throws if called a second time.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_wl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding extends BaseActivity_ViewBinding {
    public SearchActivity target;

    /**
     * Held apart from the fields so unbind can detach their listeners.
     */
    public View viewTvCleanSearch;

    public View viewTvCancel;

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        super(target, source);

        this.target = target;

        target.edSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'edSearch'", EditText.class);
        target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", TagFlowLayout.class);
        target.llHotRearch = Utils.findRequiredViewAsType(source, R.id.ll_hot_rearch, "field 'llHotRearch'", LinearLayout.class);
        target.viewSpilt = Utils.findRequiredView(source, R.id.view_spilt, "field 'viewSpilt'");
        // The description names both the field and the method and appears in the error thrown if
        // the id is missing.
        viewTvCleanSearch = Utils.findRequiredView(source, R.id.tv_clean_search, "field 'tvCleanSearch' and method 'onViewClicked'");
        // castView throws if the found view is not a TextView.
        target.tvCleanSearch = Utils.castView(viewTvCleanSearch, R.id.tv_clean_search, "field 'tvCleanSearch'", TextView.class);
        // A second tap that arrives before the first has been handled is dropped, so one quick
        // double tap opens a single confirmation dialog.
        viewTvCleanSearch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvSearchTv = Utils.findRequiredViewAsType(source, R.id.rv_search_tv, "field 'rvSearchTv'", RecyclerView.class);
        target.llNewRearch = Utils.findRequiredViewAsType(source, R.id.ll_new_rearch, "field 'llNewRearch'", LinearLayout.class);
        target.llSearchView = Utils.findRequiredViewAsType(source, R.id.ll_search_view, "field 'llSearchView'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        viewTvCancel = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        viewTvCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind hit the check above.
        this.target = null;
        target.edSearch = null;
        target.flowlayout = null;
        target.llHotRearch = null;
        target.viewSpilt = null;
        target.tvCleanSearch = null;
        target.rvSearchTv = null;
        target.llNewRearch = null;
        target.llSearchView = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        viewTvCleanSearch.setOnClickListener(null);
        viewTvCleanSearch = null;
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;

        // The base binding is released last.
        super.unbind();
    }
}
