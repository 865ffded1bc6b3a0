/*
 * Butter Knife binding that looks up the class detail screen's views by id and stores them in the
 * activity's fields. It routes clicks on the register status view and the back view to
 * onViewClicked through debouncing listeners. unbind undoes this: it nulls the fields, detaches
 * both listeners and then lets the base binding clear its own views. A second unbind throws,
 * because target is already null by then.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.view.NoScrollViewPager;

public class ClassDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null only between construction and unbind; unbind uses it to detect a repeated call.
     */
    public ClassDetailActivity target;

    /**
     * Kept only so unbind can remove the click listeners of these views.
     */
    public View viewRegisterStatus;
    public View viewBack;

    @UiThread
    public ClassDetailActivity_ViewBinding(final ClassDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
        target.tlTopIndicator = Utils.findRequiredViewAsType(source, R.id.tl_top_indicator, "field 'tlTopIndicator'", TabLayout.class);
        target.pageContent = Utils.findRequiredViewAsType(source, R.id.page_content, "field 'pageContent'", NoScrollViewPager.class);
        // One lookup serves both the tvRegisterStatus field and the click listener for that view.
        view = Utils.findRequiredView(source, R.id.tv_register_status, "field 'tvRegisterStatus' and method 'onViewClicked'");
        target.tvRegisterStatus = Utils.castView(view, R.id.tv_register_status, "field 'tvRegisterStatus'", TextView.class);
        viewRegisterStatus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back view gets no field; it is looked up only to attach the click listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ClassDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleBar = null;
        target.tlTopIndicator = null;
        target.pageContent = null;
        target.tvRegisterStatus = null;

        viewRegisterStatus.setOnClickListener(null);
        viewRegisterStatus = null;

        viewBack.setOnClickListener(null);
        viewBack = null;

        super.unbind();
    }
}
