/*
 * Second step of password recovery. It takes the phone number and SMS code from the intent and
 * accepts a new password typed twice. The confirm button is enabled only while both fields are
 * non-empty, and a tap posts only if the two entries match. For the app code ccr_wjb, a public-key
 * request is made first, and its reply triggers the reset with the phone and password
 * RSA-encrypted. Otherwise the reset is posted in plain form. A successful reset returns
 * RESULT_OK, opens login and closes this screen.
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

import app.util.AppConfig;
import app.util.GsonHolder;
import app.util.RsaUtils;
import app.util.StringUtil;
import app.util.ToastUtil;

/**
 * 类描述：验证码密码找回第二步
 */

public class RetrievePwActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.et_new_pwd)
    public EditText etNewPWD;
    @BindView(R.id.et_confirm_pwd)
    public EditText etConfirmPWD;
    @BindView(R.id.tv_confirm)
    public TextView tvConfirm;

    public String newPwd = "";
    public String confirmPwd = "";

    /**
     * Request code for the reset itself. The public-key request uses the literal 4100, and
     * onNetSuccess switches on both.
     */
    private final int RetrievePWOp = 0x1001;

    /**
     * Filled from the intent extras mobile and sms. They are reused unchanged by both reset paths.
     */
    public String mobile;
    public String smsCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_retrieve_pw;
    }

    @Override
    public void initViewData() {
        tvTitleBar.setText(R.string.login_retrieve_password);
        tvConfirm.setClickable(false);
        tvConfirm.getBackground().setAlpha(51);
        etNewPWD.addTextChangedListener(this);
        etConfirmPWD.addTextChangedListener(this);
        mobile = getIntent().getStringExtra("mobile");
        smsCode = getIntent().getStringExtra("sms");
    }

    @OnClick({R.id.iv_back, R.id.tv_confirm})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                if (validateInput()) {
                    // validateInput has already refreshed newPwd, which both the plain call and
                    // the later encrypted call read.
                    if (AppConfig.getAppCode().equals("ccr_wjb"))
                        NetworkClient.getInstance().post(4100, RequestFactory.systemInfoRequest(StringUtil.getInterfacesBean().get_public_key), this);
                    else
                        requestReset(mobile, smsCode, newPwd);
                }
                break;
        }
    }

    /**
     * The caller decides whether mobile and password are encrypted. The code argument is always
     * sent as given.
     */
    public void requestReset(final String mobile, final String code, final String password) {
        NetworkClient.getInstance().post(RetrievePWOp, RequestFactory.resetPasswordRequest(
                interfacesBean.password_getback, mobile, code, password), RetrievePwActivity.this);
    }

    public boolean validateInput() {
        newPwd = etNewPWD.getText().toString();
        confirmPwd = etConfirmPWD.getText().toString();
        // Empty fields are checked before equality, so two empty fields show the empty-content
        // hint and not the mismatch hint.
        if (StringUtil.anyEmpty(newPwd, confirmPwd)) {
            ToastUtil.show(getString(R.string.hint_content_no_empty));
            return false;
        }
        if (!newPwd.equals(confirmPwd)) {
            ToastUtil.show(getString(R.string.hint_new_old_pw_atypism));
            return false;
        }
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Any edit in either field disables and dims the button first; afterTextChanged re-enables
        // it only when both fields hold text.
        tvConfirm.setClickable(false);
        tvConfirm.getBackground().setAlpha(51);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        newPwd = etNewPWD.getText().toString();
        confirmPwd = etConfirmPWD.getText().toString();
        if (!newPwd.equals("") && !confirmPwd.equals("")) {
            tvConfirm.setClickable(true);
            tvConfirm.getBackground().setAlpha(255);
        }
    }

    @Override
    public void onNetError(NetError error) {
        super.onNetError(error);
        ToastUtil.show(error.message);
    }

    @Override
    public void onNetSuccess(NetResponse request) {
        super.onNetSuccess(request);
        switch (request.requestCode) {
            case RetrievePWOp: {
                // Any successful reply to the reset counts as done; the response body is not
                // parsed here.
                setResult(RESULT_OK);
                startActivity(new Intent(RetrievePwActivity.this, LoginActivity.class));
                finish();
                break;
            }
            case 4100: {
                // A status of 1 continues the reset with the returned key. The SMS code stays
                // unencrypted. Any other status only shows the server message.
                BaseBean data = GsonHolder.getGson().fromJson(request.result, BaseBean.class);
                if (data.status == 1) {
                    requestReset(RsaUtils.encrypt(mobile, data.public_key), smsCode,
                            RsaUtils.encrypt(newPwd, data.public_key));
                } else {
                    ToastUtil.show(data.message);
                }
                break;
            }
        }
    }
}
