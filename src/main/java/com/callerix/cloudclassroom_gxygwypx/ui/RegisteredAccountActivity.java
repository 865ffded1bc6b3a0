/*
 * Account registration screen with four fields: phone, SMS code, user name and password. A shared
 * text watcher keeps the register button disabled and dimmed until all four fields are non-empty.
 * The send-code button checks the phone number, starts a countdown on its own label and posts the
 * SMS request. The register button copies the fields into the value snapshots, then posts them.
 * Both replies arrive in onNetSuccess, told apart by request code. A successful registration opens
 * the login screen and closes this one.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.http.NetResponse;
import app.http.NetError;
import app.http.NetworkClient;
import app.http.RequestFactory;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.bean.BaseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JSMSBean;

import app.util.SmsCodeTimer;
import app.util.GsonHolder;
import app.util.StringUtil;
import app.util.ToastUtil;

/**
 * 类描述：注册账户页面
 */

public class RegisteredAccountActivity extends BaseActivity implements TextWatcher {
    /**
     * Request codes that tag each post so onNetSuccess can tell the SMS reply from the
     * registration reply.
     */
    private final int RegisteredAccount = 0x1002;
    private final int SendSMSCode = 0x1001;

    @BindView(R.id.et_user_phone)
    public EditText etUserPhone;
    @BindView(R.id.et_user_code)
    public EditText etUserCode;
    @BindView(R.id.et_pwd)
    public EditText etPwd;
    @BindView(R.id.et_username)
    public EditText etUserName;
    @BindView(R.id.tv_send_code)
    public TextView tvSendCode;
    @BindView(R.id.tv_registered)
    public TextView tvRegistered;

    public SmsCodeTimer sendCodeTimer;
    /**
     * Snapshots of the four fields, refreshed by checkInputs and afterTextChanged. The register
     * request reads these rather than the views, so they must be refreshed just before posting.
     */
    public String phoneValue = "";
    public String codeValue = "";
    public String nameValue = "";
    public String pwdValue = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_registered_account;
    }

    @Override
    public void initViewData() {
        tvTitleBar.setText(R.string.login_registered_account);
        // The button starts unclickable and at alpha 51 of 255, about one fifth opacity. Only
        // afterTextChanged restores full alpha and clickability.
        tvRegistered.setClickable(false);
        tvRegistered.getBackground().setAlpha(51);
        etUserPhone.addTextChangedListener(this);
        etUserCode.addTextChangedListener(this);
        etUserName.addTextChangedListener(this);
        etPwd.addTextChangedListener(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_send_code, R.id.tv_registered})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send_code:
                // Taps count only while the label reads the plain send-code text. While the timer
                // owns the label, taps are ignored until onFinish2 puts that text back.
                if (tvSendCode.getText().toString().equals(getString(R.string.set_send_code))) {
                    if (StringUtil.isPhoneNumber(etUserPhone.getText().toString()))
                        sendSmsCode();
                    else
                        ToastUtil.show(getString(R.string.error_phone));
                }
                break;
            case R.id.tv_registered:
                // checkInputs must run first: it refreshes the value fields that the request is
                // built from, and it blocks the post if any field is empty.
                if (checkInputs()) {
                    NetworkClient.getInstance().post(RegisteredAccount, RequestFactory.registerRequest(
                            interfacesBean.register, phoneValue, codeValue, nameValue, pwdValue), this);
                }
                break;
        }
    }

    public void sendSmsCode() {
        String tips = getResources().getString(R.string.set_new_send_code);
        // The countdown starts before the request is posted. The label returns to the send-code
        // text only when the timer finishes, whatever the network outcome.
        sendCodeTimer = new SmsCodeTimer(tvSendCode, tips, 60, 1);
        sendCodeTimer.setListener(new SmsCodeTimer.FinishListener() {
            @Override
            public void onFinish2() {
                tvSendCode.setText(R.string.set_send_code);
            }
        });
        sendCodeTimer.start();
        NetworkClient.getInstance().post(SendSMSCode, RequestFactory.mobileRequest(interfacesBean.register_sms, etUserPhone.getText().toString()), this);
    }


    //检查输入合法性
    public boolean checkInputs() {
        phoneValue = etUserPhone.getText().toString();
        codeValue = etUserCode.getText().toString();
        nameValue = etUserName.getText().toString();
        pwdValue = etPwd.getText().toString();
        if (StringUtil.anyEmpty(phoneValue, codeValue, nameValue, pwdValue)) {
            ToastUtil.show(getString(R.string.hint_content_no_empty));
            return false;
        }
        return true;
    }

    /**
     * Any edit to any of the four fields first disables and dims the button. If this did not
     * happen, clearing one field would leave an earlier enabled state in place.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        tvRegistered.setClickable(false);
        tvRegistered.getBackground().setAlpha(51);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        phoneValue = etUserPhone.getText().toString();
        codeValue = etUserCode.getText().toString();
        nameValue = etUserName.getText().toString();
        pwdValue = etPwd.getText().toString();
        // Re-enables the button only when all four fields are non-empty. For example, with phone,
        // code and name filled but password empty, the button stays at alpha 51.
        if (!phoneValue.equals("") && !codeValue.equals("") && !nameValue.equals("") && !pwdValue.equals("")) {
            tvRegistered.setClickable(true);
            tvRegistered.getBackground().setAlpha(255);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer exists only after a send-code tap, hence the null check. Cancelling it stops
        // further updates to the label once the screen is gone.
        if (sendCodeTimer != null)
            sendCodeTimer.cancel();
    }

    @Override
    public void onNetError(NetError error) {
        super.onNetError(error);
        ToastUtil.show(error.message);
    }

    @Override
    public void onNetSuccess(NetResponse request) {
        super.onNetSuccess(request);
        // Any reply not tagged SendSMSCode is treated as the registration reply. In both branches
        // a status other than 1 shows nothing and leaves the user on this screen.
        if (request.requestCode == SendSMSCode) {
            JSMSBean data = GsonHolder.getGson().fromJson(request.result, JSMSBean.class);
            if (data.status == 1) {
                ToastUtil.show(data.message);
            }
        } else {
            BaseBean data = GsonHolder.getGson().fromJson(request.result, BaseBean.class);
            if (data.status == 1) {
                ToastUtil.show(data.message);
                startActivity(new Intent(RegisteredAccountActivity.this, LoginActivity.class));
                finish();
            }
        }
    }
}
