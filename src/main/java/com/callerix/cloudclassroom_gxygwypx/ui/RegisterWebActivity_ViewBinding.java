/*
 * Binds RegisterWebActivity's views. The constructor runs the base binding first, then looks up
 * the web view and three clickable views. Each of the three gets a debounced listener that passes
 * the tapped view to onViewClicked. unbind undoes this in reverse: it clears the target, drops the
 * web view reference and the listeners, then runs the base unbind last. It may run only once per
 * binding.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_wl.R;

public class RegisterWebActivity_ViewBinding extends BaseActivity_ViewBinding {
    public RegisterWebActivity target;

    public View viewIvBack;
    public View viewIvRight;
    public View viewTvRight;

    @UiThread
    public RegisterWebActivity_ViewBinding(RegisterWebActivity target, View source) {
        super(target, source);

        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        View view;
        // The three view references are kept only so that unbind can detach their listeners.
        // findRequiredView fails immediately if the layout lacks the id, so a layout change that
        // removes one of these views breaks binding at screen start.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
        viewIvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
        viewTvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterWebActivity target = this.target;
        // A second call finds target already null and throws, instead of silently clearing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;

        // Removing the listeners releases the anonymous classes, which hold the activity through
        // the captured target.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvRight.setOnClickListener(null);
        viewIvRight = null;
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;

        super.unbind();
    }
}
