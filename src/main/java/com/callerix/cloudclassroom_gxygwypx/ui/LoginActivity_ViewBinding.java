/*
 * Binds LoginActivity's views from the inflated layout and wires the privacy-policy link to
 * onViewClicked, then undoes all of it in unbind. The constructor writes straight into the
 * activity's public fields, so those fields must keep these names and types; required lookups
 * throw when an id is missing, while login_registered_account is optional and may end up null.
 * unbind clears the target first, so a second call throws IllegalStateException.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_wl.R;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
    public LoginActivity target;

    public View privacyPolicyView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        super(target, source);

        this.target = target;
        target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.login_logo, "field 'ivLogo'", ImageView.class);

        target.tvCopyrightInformation = Utils.findRequiredViewAsType(source, R.id.tv_copyright_information, "field 'tvCopyrightInformation'", TextView.class);
        // The optional lookup yields null instead of throwing when the layout lacks this id, which
        // is why the activity field is marked Nullable.
        target.login_registered_account = Utils.findOptionalViewAsType(source, R.id.login_registered_account, "field 'login_registered_account'", TextView.class);
        target.tvForgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
        privacyPolicyView = Utils.findRequiredView(source, R.id.tv_yszc, "method 'onViewClicked'");
        // The debouncing listener drops rapid repeat taps, so one burst of taps opens the privacy
        // page once.
        privacyPolicyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });

    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etUsername = null;
        target.etPassword = null;
        target.ivLogo = null;
        target.tvCopyrightInformation = null;
        target.login_registered_account = null;
        target.tvForgetPassword = null;

        // The listener is detached before the view reference is dropped so the view no longer
        // refers to the activity.
        privacyPolicyView.setOnClickListener(null);
        privacyPolicyView = null;

        super.unbind();
    }
}
