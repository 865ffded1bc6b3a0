/*
 * Binds RetrievePwActivity's views. The constructor runs the base binding, assigns both password
 * fields and the confirm text view, and attaches debounced listeners to confirm and back. Both
 * listeners forward the tapped view to onViewClick. unbind nulls the three fields, detaches and
 * drops both listened views, then runs the base unbind. A repeat call throws.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_wl.R;

public class RetrievePwActivity_ViewBinding extends BaseActivity_ViewBinding {
    public RetrievePwActivity target;

    public View viewTvConfirm;
    public View viewIvBack;

    @UiThread
    public RetrievePwActivity_ViewBinding(RetrievePwActivity target, View source) {
        super(target, source);

        this.target = target;

        target.etNewPWD = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPWD'", EditText.class);
        target.etConfirmPWD = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'etConfirmPWD'", EditText.class);
        View view;
        // One lookup serves both the tvConfirm field and its click listener. castView checks the
        // type before the field is assigned.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClick'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        viewTvConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        RetrievePwActivity target = this.target;
        // Clearing target first ensures a second unbind throws rather than touching views that are
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etNewPWD = null;
        target.etConfirmPWD = null;
        target.tvConfirm = null;

        // Listeners are removed through the kept references because the target's own fields are
        // already null at this point.
        viewTvConfirm.setOnClickListener(null);
        viewTvConfirm = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;

        super.unbind();
    }
}
