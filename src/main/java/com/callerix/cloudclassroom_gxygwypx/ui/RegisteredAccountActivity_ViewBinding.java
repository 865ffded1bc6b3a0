/*
 * Binds RegisteredAccountActivity's views. The constructor runs the base binding first, then
 * assigns the four edit fields and the two text views. It also attaches debounced click listeners
 * to send-code, register and back, and all three forward the tapped view to onViewClick. unbind
 * clears the target's view fields, detaches and drops the three listened views, then runs the base
 * unbind. A second unbind throws.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_wl.R;

public class RegisteredAccountActivity_ViewBinding extends BaseActivity_ViewBinding {
    public RegisteredAccountActivity target;

    public View viewTvSendCode;
    public View viewTvRegistered;
    public View viewIvBack;

    @UiThread
    public RegisteredAccountActivity_ViewBinding(RegisteredAccountActivity target, View source) {
        super(target, source);

        this.target = target;

        target.etUserPhone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'etUserPhone'", EditText.class);
        target.etUserCode = Utils.findRequiredViewAsType(source, R.id.et_user_code, "field 'etUserCode'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUserName'", EditText.class);
        View view;
        // One lookup serves both the tvSendCode field and the click listener. castView checks that
        // the view really is a TextView before the field is assigned.
        view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClick'");
        target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
        viewTvSendCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_registered, "field 'tvRegistered' and method 'onViewClick'");
        target.tvRegistered = Utils.castView(view, R.id.tv_registered, "field 'tvRegistered'", TextView.class);
        viewTvRegistered = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // Back has no field on the target; only the listener is bound, and the view is kept for
        // unbind.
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
        RegisteredAccountActivity target = this.target;
        // Clearing target first makes any later unbind on this binding throw instead of repeating
        // the teardown.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etUserPhone = null;
        target.etUserCode = null;
        target.etPwd = null;
        target.etUserName = null;
        target.tvSendCode = null;
        target.tvRegistered = null;

        // Listeners are detached from the kept view references, not from the target's fields,
        // because those fields were already nulled above.
        viewTvSendCode.setOnClickListener(null);
        viewTvSendCode = null;
        viewTvRegistered.setOnClickListener(null);
        viewTvRegistered = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;

        super.unbind();
    }
}
