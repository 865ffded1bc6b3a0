/*
 * Connects PhotoDetailActivity's layout views to its fields and sends clicks on the more and back
 * buttons to its onViewClicked, then undoes all of this in unbind. Clicks go through debouncing
 * listeners, so rapid repeat taps are filtered. unbind may run only once, since a second call
 * throws after target has been cleared.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_wl.R;

/**
 * Generated view binding for PhotoDetailActivity.
 */
public class PhotoDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Cleared in unbind; a null value marks the binding as already released.
     */
    public PhotoDetailActivity target;

    /**
     * Kept so unbind can detach the click listeners from these views.
     */
    public View ivRightView;
    public View backView;

    @UiThread
    public PhotoDetailActivity_ViewBinding(final PhotoDetailActivity target, View view) {
        super(target, view);
        this.target = target;

        // findRequiredView throws with the given description if the layout lacks this view, so a
        // missing id fails at bind time.
        View rightView = Utils.findRequiredView(view, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(rightView, R.id.iv_right, "field 'ivRight'", ImageView.class);
        this.ivRightView = rightView;
        rightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.tvTitleBar = Utils.findRequiredViewAsType(view, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(view, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        View backView = Utils.findRequiredView(view, R.id.iv_back, "method 'onViewClicked'");
        this.backView = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PhotoDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.ivRight = null;
            target.tvTitleBar = null;
            target.viewPager = null;
            // Listeners are removed before the references are dropped, so the views stop calling
            // into the released activity.
            this.ivRightView.setOnClickListener((View.OnClickListener) null);
            this.ivRightView = null;
            this.backView.setOnClickListener((View.OnClickListener) null);
            this.backView = null;
            super.unbind();
        }
    }
}
