/*
 * Binds the reader screen's fl_content container into flContent and sends back-button clicks to
 * the no-argument onViewClicked(), which closes the screen. unbind removes the listener and clears
 * both references, may run only once, and then releases the base binding.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_wl.R;

public class ScormX5ReaderActivity_ViewBinding extends BaseActivity_ViewBinding {
    public ScormX5ReaderActivity target;

    public View viewIvBack;

    @UiThread
    public ScormX5ReaderActivity_ViewBinding(final ScormX5ReaderActivity target, View source) {
        super(target, source);

        this.target = target;

        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
        viewIvBack = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The handler takes no view, so the clicked view v is not passed on.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ScormX5ReaderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.flContent = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;

        super.unbind();
    }
}
