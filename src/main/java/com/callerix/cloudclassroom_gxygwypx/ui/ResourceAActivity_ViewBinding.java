/*
 * Binds ResourceAActivity's views. The constructor runs the base binding, assigns the recycler
 * view and sends debounced back clicks to the no-argument onViewClicked. unbind clears the field
 * and the listener, then runs the base unbind. It throws if called a second time.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_wl.R;

public class ResourceAActivity_ViewBinding extends BaseActivity_ViewBinding {
    public ResourceAActivity target;

    public View viewIvBack;

    @UiThread
    public ResourceAActivity_ViewBinding(ResourceAActivity target, View source) {
        super(target, source);

        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        View view;
        // The back view has no field on the target; it is kept only so unbind can remove its
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ResourceAActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;

        super.unbind();
    }
}
