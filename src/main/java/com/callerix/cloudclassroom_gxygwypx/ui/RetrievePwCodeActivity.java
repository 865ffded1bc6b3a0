/*
 * Lets the user request a verification code for an account and then hands that account and the
 * code to RetrievePwActivity. A TextWatcher on both inputs keeps the next button dimmed and
 * unclickable until both fields have text. Tapping send validates the input as a phone number, or
 * as an email in the "ccr_wjb" flavor, and starts the countdown. It then requests the code
 * directly, or first fetches a public key so the email can be RSA-encrypted before the code
 * request. Request codes 4097 and 4100 route each response in onNetSuccess. A successful result
 * from the next screen is passed back to this screen's caller.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.http.NetError;
import app.http.NetResponse;
import app.http.NetworkClient;
import app.http.RequestFactory;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.bean.BaseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JSMSBean;

import app.util.AppConfig;
import app.util.SmsCodeTimer;
import app.util.GsonHolder;
import app.util.RsaUtils;
import app.util.StringUtil;
import app.util.ToastUtil;

/**
 * FUNCTION：通过手机号找回密码
 */
public class RetrievePwCodeActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.et_user_phone)
    public EditText etUserPhone;
    @BindView(R.id.et_user_code)
    public EditText etPhoneCode;
    @BindView(R.id.tv_next)
    public TextView tvNext;
    @BindView(R.id.tv_send_code)
    public TextView tvSendCode;

    public SmsCodeTimer countdownTimer;
    public String account = "";
    public String phone = "";
    public String code = "";

    @Override
    public void initViewData() {
        tvTitleBar.setText(R.string.login_retrieve_password);
        tvNext.setClickable(false);
        // Alpha 51 of 255 is 20% opacity, so the button looks disabled; 255 in afterTextChanged
        // restores it fully.
        tvNext.getBackground().setAlpha(51);
        etUserPhone.addTextChangedListener(this);
        etPhoneCode.addTextChangedListener(this);

        if (AppConfig.getAppFlavor().equals("ccr_wjb")) {
            etUserPhone.setHint("邮箱");
            etUserPhone.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Every edit first disables the button, and afterTextChanged re-enables it only when both
        // fields are non-empty, so clearing either field leaves it disabled.
        tvNext.setClickable(false);
        tvNext.getBackground().setAlpha(51);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // These fields always hold the latest input, and they are what the tv_next click forwards.
        phone = etUserPhone.getText().toString();
        code = etPhoneCode.getText().toString();
        //两项都已填写时下一步按钮可点击
        if (!(phone.equals("")) && !(code.equals(""))) {
            tvNext.setClickable(true);
            tvNext.getBackground().setAlpha(255);
        }
    }

    /**
     * 发送验证码
     */
    public void sendVerificationCode() {
        // 设置button按钮的点击有效时间
        countdownTimer = new SmsCodeTimer(tvSendCode, getResources().getString(R.string.set_new_send_code), 60, 1);
        // The finish listener puts the label back to set_send_code, which is the only label that
        // lets the send click proceed again.
        countdownTimer.setListener(new SmsCodeTimer.FinishListener() {
            @Override
            public void onFinish2() {
                tvSendCode.setText(getString(R.string.set_send_code));
            }
        });
        // The countdown starts before any request is sent, so it runs even when the key or code
        // request later fails.
        countdownTimer.start();
        // In "ccr_wjb" the code request waits for the public key response (4100), which encrypts
        // the email and only then calls requestSmsCode.
        if (AppConfig.getAppFlavor().equals("ccr_wjb")) {
            //获取公钥
            NetworkClient.getInstance().postWithSignature(4100,
                    RequestFactory.systemInfoRequest(StringUtil.getInterfaces().get_public_key), this);
        } else {
            requestSmsCode(etUserPhone.getText().toString());
        }
    }

    /**
     * Receives either the typed phone number or the encrypted email, and posts under request code
     * 4097 so onNetSuccess can tell it apart from the key request.
     */
    public void requestSmsCode(String mobile) {
        NetworkClient.getInstance().postWithSignature(4097,
                RequestFactory.mobileRequest(interfacesBean.get_sms, mobile), this);
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        BaseBean bb;
        switch (response.requestCode) {
            case 4097:
                JSMSBean JSMS = GsonHolder.getGson().fromJson(
                        response.data, JSMSBean.class);
                // Only status 1 produces a toast here; other statuses show nothing from this
                // method.
                if (JSMS.status == 1)
                    ToastUtil.show(JSMS.message);
                break;

            case 4100:
                bb = GsonHolder.getGson().fromJson(
                        response.data, BaseBean.class);
                // On status 1 the typed email is encrypted with the returned key and sent as the
                // account; otherwise the server message is shown and no code is requested.
                if (bb.status == 1) {
                    String mUserAccount;
                    //邮箱
                    mUserAccount = RsaUtils.encryptWithPublicKey(etUserPhone.getText().toString(), bb.public_key);
                    requestSmsCode(mUserAccount);
                } else {
                    ToastUtil.show(bb.message);
                }

                break;
        }
    }

    @Override
    public void onNetError(NetError error) {
        super.onNetError(error);
        ToastUtil.show(error.message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer exists only after the first send, hence the null check; cancelling stops it
        // from touching tvSendCode after the screen is gone.
        if (countdownTimer != null)
            countdownTimer.cancel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_retrieve_pw_code;
    }

    @OnClick({R.id.iv_back, R.id.tv_next,
            R.id.tv_send_code})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send_code:
                //调用验证码接口
                if (tvSendCode.getText().toString().equals(getString(R.string.set_send_code))) {
                    if (AppConfig.getAppFlavor().equals("ccr_wjb")) {
                        if (StringUtil.isEmail(etUserPhone.getText().toString()))
                            sendVerificationCode();
                        else
                            ToastUtil.show(getString(R.string.hint_email_format));
                    } else {
                        if (StringUtil.isPhoneNumber(etUserPhone.getText().toString())) {
                            sendVerificationCode();
                        } else {
                            ToastUtil.show(getString(R.string.error_phone));
                        }
                    }
                }
                break;
            case R.id.tv_next:
                // "mobile" carries the account exactly as typed, not the encrypted form, even in
                // the "ccr_wjb" flavor.
                Intent intent = new Intent(this, RetrievePwActivity.class);
                intent.putExtra("mobile", phone);
                intent.putExtra("sms", code);
                startActivityForResult(intent, 0);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 matches the startActivityForResult call; when the reset screen reports
        // success, this screen reports success too and closes.
        if ((requestCode == 0) && (resultCode == RESULT_OK)) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
