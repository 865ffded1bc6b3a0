/*
 * sends a password change built from three fields. A TextWatcher keeps the confirm button dimmed
 * and unclickable until all three hold text. A click then runs validateInput and sends the change
 * directly, or, for the ccr_wjb flavor, first asks for a public key; the key's reply under code
 * 4100 triggers the encrypted send. The change reply arrives under 4097. While the user bean's
 * need_update_password is 1 the back icon is hidden, and a completed change clears the flag and
 * moves on to the next screen.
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

import app.http.NetError;
import app.http.NetResponse;
import app.http.NetworkClient;
import app.http.RequestFactory;
import app.util.AppConfig;
import app.util.GsonHolder;
import app.util.RsaUtils;
import app.util.StringUtil;
import app.util.ToastUtil;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.BaseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.UserBean;

public class ModifyPwActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.et_pwd)
    public EditText etPwd;
    @BindView(R.id.et_new_pwd)
    public EditText etNewPWD;
    @BindView(R.id.et_confirm_pwd)
    public EditText etConfirmPWD;
    @BindView(R.id.tv_confirm)
    public TextView tvConfirm;

    /**
     * copies of the three field texts; afterTextChanged refreshes them, and validateInput
     * refreshes them again before use.
     */
    public String newPwd = "";
    public String confirmPwd = "";
    public String oldPwd = "";

    @OnClick({R.id.tv_confirm, R.id.iv_back})
    public void onViewClikc(View view) {

        switch (view.getId()) {
            case R.id.tv_confirm:
                if (validateInput()) {
                    // this build fetches a public key first and sends the passwords encrypted
                    if (AppConfig.getFlavor().equals("ccr_wjb")) {
                        NetworkClient.getInstance().postWithSignature(4100
                                , RequestFactory.systemInfoRequest(StringUtil.getInterfaces().get_public_key)
                                , this);
                    } else {
                        requestChangePassword(etPwd.getText().toString(), etNewPWD.getText().toString());
                    }

                }
                break;
            case R.id.iv_back:
                finish();

                break;
        }

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * this runs before every edit, so each keystroke first disables the button; afterTextChanged
     * turns it back on only when all three fields hold text. Alpha 51 of 255 draws the background
     * at 20% opacity.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        tvConfirm.setClickable(false);
        tvConfirm.getBackground().setAlpha(51);

    }

    @Override
    public void afterTextChanged(Editable editable) {
        oldPwd = etPwd.getText().toString();
        newPwd = etNewPWD.getText().toString();
        confirmPwd = etConfirmPWD.getText().toString();

        // example: with old and new filled but confirm empty, the button stays at alpha 51 and
        // cannot be clicked; typing one character into confirm restores 255.
        if (!oldPwd.equals("") && !newPwd.equals("") && !confirmPwd.equals("")) {
            tvConfirm.setClickable(true);
            tvConfirm.getBackground().setAlpha(255);
        }

    }

    @Override
    public void initViewData() {
        ivBack.setVisibility(MyApplication.getUserBean().need_update_password == 1 ? View.GONE : View.VISIBLE);
        tvTitleBar.setText(R.string.login_modify_password);
        tvConfirm.setClickable(false);
        tvConfirm.getBackground().setAlpha(51);

        etPwd.addTextChangedListener(this);
        etNewPWD.addTextChangedListener(this);
        etConfirmPWD.addTextChangedListener(this);

    }


    public boolean validateInput() {
        oldPwd = etPwd.getText().toString();
        newPwd = etNewPWD.getText().toString();
        confirmPwd = etConfirmPWD.getText().toString();

        // returns false after a toast at the first rule that fails, checked in this order: any
        // empty field, then a new password that differs from its confirmation.
        if (StringUtil.anyEmpty(oldPwd, newPwd, confirmPwd)) {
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
    public void onNetError(NetError error) {
        super.onNetError(error);
        ToastUtil.show(error.message);
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);

        switch (response.requestCode) {
            case 4100:
                BaseBean baseBean = GsonHolder.getGson().fromJson(response.body, BaseBean.class);
                // only status 1 goes ahead. Both texts are read again from the fields, encrypted
                // with the returned key, and passed old first and new second, the order
                // requestChangePassword takes.
                if (baseBean.status == 1) {
                    String newpassword = RsaUtils.encryptWithPublicKey(etNewPWD.getText().toString(), baseBean.public_key);
                    String oldpassword = RsaUtils.encryptWithPublicKey(etPwd.getText().toString(), baseBean.public_key);
                    requestChangePassword(oldpassword, newpassword);
                } else {
                    ToastUtil.show(baseBean.message);
                }
                break;
            case 4097:
                BaseBean responseBean = GsonHolder.getGson().fromJson(response.body, BaseBean.class);
                // the flag picks the branch, not the reply's status. For a flagged user the flag
                // is cleared, the bean is stored as JSON under userbean, and the user is sent to
                // LearnInterestActivity when interest is 0 or to MainActivity otherwise; any other
                // user sees the reply's message.
                if (MyApplication.getUserBean().need_update_password == 1) {
                    UserBean userBean = MyApplication.getUserBean();
                    userBean.need_update_password = 0;
                    String json = GsonHolder.getGson().toJson(userBean);
                    sharedPreUtil.putString("userbean", json);

                    if (MyApplication.getUserBean().interest == 0) {
                        startActivity(new Intent(this, LearnInterestActivity.class));
                    } else {
                        startActivity(new Intent(this, MainActivity.class));
                    }
                } else {
                    ToastUtil.show(responseBean.message);
                }

                // both branches close this screen once the change reply arrives.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_pw;
    }

    /**
     * posts under code 4097, which onNetSuccess sends to the change-result branch; the arguments
     * are plain text or encrypted, depending on the caller.
     */
    public void requestChangePassword(String oldPassword, String newPassword) {
        NetworkClient.getInstance().postWithSignature(
                4097
                , RequestFactory.changePasswordRequest(interfacesBean.password_change, oldPassword, newPassword)
                , this);
    }
}
