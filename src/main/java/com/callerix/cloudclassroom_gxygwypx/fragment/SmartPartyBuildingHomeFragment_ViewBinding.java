/*
 * Connects SmartPartyBuildingHomeFragment to its inflated layout. The constructor looks up the
 * list, the refresh layout and the text banner by id and stores them in the fragment's fields. It
 * also routes taps on the banner and on the message, search and scan icons to onViewClicked. It
 * keeps each clickable view so that unbind can detach the listeners and drop every reference, and
 * the base binding handles its own fields through super.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_wl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.superluo.textbannerlibrary.TextBannerView;

/**
 * @desc 门户主页:推荐,课程,专题...
 */
public class SmartPartyBuildingHomeFragment_ViewBinding extends BaseFragment_ViewBinding {
    public SmartPartyBuildingHomeFragment target;

    public View bannerView;
    public View messageView;
    public View searchView;
    public View scanView;

    @UiThread
    public SmartPartyBuildingHomeFragment_ViewBinding(SmartPartyBuildingHomeFragment target, View source) {
        super(target, source);

        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", com.scwang.smartrefresh.layout.SmartRefreshLayout.class);
        View view;
        // tv_banner is both a bound field and a click source, so one lookup serves both, and
        // castView checks that the view is a TextBannerView before storing it.
        view = Utils.findRequiredView(source, R.id.tv_banner, "field 'tvBanner' and method 'onViewClicked'");
        target.tvBanner = Utils.castView(view, R.id.tv_banner, "field 'tvBanner'", TextBannerView.class);
        bannerView = view;
        // Each tap goes through ButterKnife's debouncing listener, which drops rapid repeat clicks
        // before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_message, "method 'onViewClicked'");
        messageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
        scanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Bindings can be cleared only once: target is nulled first, so a second call hits the
        // IllegalStateException. Clearing the listeners as well as the fields stops the kept views
        // from holding the fragment after unbinding.
        SmartPartyBuildingHomeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.tvBanner = null;

        bannerView.setOnClickListener(null);
        bannerView = null;
        messageView.setOnClickListener(null);
        messageView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        scanView.setOnClickListener(null);
        scanView = null;

        // The base binding is cleared last, after this class's own fields and listeners.
        super.unbind();
    }
}
