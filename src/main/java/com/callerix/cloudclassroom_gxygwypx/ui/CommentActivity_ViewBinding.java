/*
 * Butter Knife binding that finds the comment screen's views by id and assigns them to the
 * activity's fields. Clicks on the title-bar right button and the back button go to onViewClicked
 * through debouncing listeners. unbind nulls the fields, removes both listeners and then calls the
 * base unbind. Calling it again throws, since target is already null.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_wl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Cleared by unbind, which is how a second unbind call is detected.
     */
    public CommentActivity target;

    /**
     * Held only so unbind can detach the click listeners of these views.
     */
    public View viewRight;
    public View viewBack;

    @UiThread
    public CommentActivity_ViewBinding(final CommentActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // One lookup of the right button feeds both the ivRight field and its click listener.
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        viewRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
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
        CommentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivRight = null;
        target.tvNum = null;
        target.tvName = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        viewRight.setOnClickListener(null);
        viewRight = null;

        viewBack.setOnClickListener(null);
        viewBack = null;

        super.unbind();
    }
}
