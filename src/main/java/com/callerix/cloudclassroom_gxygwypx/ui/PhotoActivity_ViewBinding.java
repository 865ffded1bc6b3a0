/*
 * Butter Knife view binding for PhotoActivity: the constructor finds the header, grid and refresh
 * views in the given root and stores them into the activity's fields. It routes taps on the back
 * and right icons to onViewClicked through debouncing listeners. unbind reverses this, clearing
 * the fields and listeners.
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
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class PhotoActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Nulled by unbind, which doubles as the marker that bindings are already cleared.
     */
    public PhotoActivity target;

    /**
     * Clicked views are kept so unbind can remove their listeners.
     */
    public View ivRightView;
    public View ivBackView;

    @UiThread
    public PhotoActivity_ViewBinding(PhotoActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails at bind time if the layout lacks the view, naming the field and
        // method in its message.
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        ivRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.eas_refresh, "field 'refreshLayout'", RefreshLayout.class);
        // The back icon has no field in the activity; only its click listener is bound.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Calling this a second time finds target null and throws, so bindings can only be cleared
     * once.
     */
    public void unbind() {
        IllegalStateException illegalStateException;
        PhotoActivity photoActivity = this.target;
        if (photoActivity != null) {
            this.target = null;
            photoActivity.ivRight = null;
            photoActivity.tvTitleBar = null;
            photoActivity.recyclerView = null;
            photoActivity.refreshLayout = null;
            this.ivRightView.setOnClickListener(null);
            this.ivRightView = null;
            this.ivBackView.setOnClickListener(null);
            this.ivBackView = null;
            // The base binding is cleared last, after this class's fields and listeners.
            super.unbind();
            return;
        }
        illegalStateException = new IllegalStateException("Bindings already cleared.");
        throw illegalStateException;
    }
}
