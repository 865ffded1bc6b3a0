/*
 * Edits the user's email or mobile, chosen by the "key" extra. loadInfo fills the field from the
 * cached user, and the confirm button validates the text before calling submit. For the "ccr_wjb"
 * brand, submit first fetches a public key (request 4102 for mobile, 4101 for email), and
 * onNetSuccess then sends the RSA-encrypted value; other brands send the plain text directly. A
 * 4099 or 4100 reply writes the typed value into the cached user, saves it as JSON under
 * "userbean" and closes the screen.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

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

import org.xutils.http.RequestParams;

/**
 * 功能：个人信息更改修改。
 */
public class PersonalChangeActivity extends BaseActivity {

    @BindView(R.id.iv_delete)
    public ImageView ivDelete;
    @BindView(R.id.et_info)
    public EditText etInfo;
    /**
     * Holds "mobile" or "email"; the switches on it do nothing for other values, and a null value
     * makes a switch on it throw NullPointerException.
     */
    public String type;

    @Override
    public void initViewData() {
        type = getIntent().getStringExtra("key");
        tvRight.setText(R.string.btn_confirm);
        tvRight.setVisibility(View.VISIBLE);
        loadInfo();
        etInfo.addTextChangedListener(textWatcher);
        // Sets the clear button for the text loadInfo just filled in, since the watcher was added
        // after that and reacts only to later edits.
        updateClearButton();
    }

    public void submit() {
        // The request code records which field is being saved while the key is fetched: 4102 means
        // mobile and 4101 means email.
        switch (type) {
            case "mobile":
                if (AppConfig.getBrand().equals("ccr_wjb")) {
                    //获取公钥
                    RequestParams params =
                            RequestFactory.systemInfoRequest(StringUtil.getInterfaces().get_public_key);
                    NetworkClient.getInstance().postWithSignature(4102, params,
                            this);
                } else {
                    // Sends the plain value; the update reply comes back as 4100.
                    updateMobile(etInfo.getText().toString());
                }
                break;
            case "email":
                if (AppConfig.getBrand().equals("ccr_wjb")) {
                    //获取公钥
                    RequestParams params =
                            RequestFactory.systemInfoRequest(StringUtil.getInterfaces().get_public_key);
                    NetworkClient.getInstance().postWithSignature(4101, params,
                            this);
                } else {
                    // Sends the plain value; the update reply comes back as 4099.
                    updateEmail(etInfo.getText().toString());
                }

                break;
        }
    }

    /**
     * hint and title are string resource ids, while content is the stored value shown as the
     * starting text.
     */
    public void setInfoFields(int hint, int title, String content){
        etInfo.setHint(getResources().getString(hint));
        tvTitleBar.setText(getResources().getString(title));
        etInfo.setText(content);
    }

    public void loadInfo() {
        switch (type){
            case "email":
                setInfoFields(R.string.hint_email, R.string.set_email, MyApplication.getUserBean().email);
                tvTitleBar.setText(R.string.set_email);
                break;
            case "mobile":
                tvTitleBar.setText(R.string.set_user_phone);
                setInfoFields(R.string.hint_mobile, R.string.set_user_phone,  MyApplication.getUserBean().mobile);
                // Uses a number keypad for mobile; email keeps the input type set in the layout.
                etInfo.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
        }
    }

    public void updateEmail(String email) {
        RequestParams params = RequestFactory.emailRequest(interfacesBean.user, email);
        NetworkClient.getInstance().postWithSignature(4099, params, this);
    }

    public void updateMobile(String mobile) {
        RequestParams params = RequestFactory.phoneRequest(interfacesBean.user, mobile);
        NetworkClient.getInstance().postWithSignature(4100, params, this);

    }

    public void updateClearButton() {
        // The clear icon shows only while the field has text.
        if (!TextUtils.isEmpty(etInfo.getText().toString())) {
            ivDelete.setVisibility(View.VISIBLE);
        } else {
            ivDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNetError(NetError error) {
        super.onNetError(error);
        ToastUtil.showShortToast(error.message);
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        switch (response.requestCode) {
            case 4102:
            case 4101:
                BaseBean baseBean = GsonHolder.getGson().fromJson(response.data, BaseBean.class);
                // A status 1 reply carries public_key. The text is read from the field again at
                // this point, so the encrypted value is whatever the field holds now.
                if (baseBean.status==1){
                    if (response.requestCode==4102){
                        // The encrypted value goes through the same update methods as the plain
                        // path, so the reply codes stay 4100 and 4099.
                        updateMobile(RsaUtils.encryptWithPublicKey(etInfo.getText().toString(),baseBean.public_key));
                    }else {
                        updateEmail(RsaUtils.encryptWithPublicKey(etInfo.getText().toString(),baseBean.public_key));
                    }
                }else {
                    ToastUtil.showShortToast(baseBean.message);
                }
                break;
            case 4099:
            case 4100:
                // The response body is not read here. The stored value is the plain field text,
                // not the encrypted form that was sent.
                UserBean userBean = MyApplication.getUserBean();
                switch (type) {
                    case "mobile":
                        userBean.mobile = etInfo.getText().toString();
                        break;
                    case "email":
                        userBean.email = etInfo.getText().toString();
                        break;
                }
                String user = GsonHolder.getGson()
                        .toJson(userBean);
                // Persists the change across restarts under "userbean", the same key
                // PersonalInfoActivity writes.
                sharedPreUtil.putString("userbean", user);
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_change;
    }

    /**
     * Only onTextChanged acts, refreshing the clear button on every edit.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateClearButton();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // Holds the typed text for either field, despite its name.
                String email = etInfo.getText().toString();
                // Failed validation shows a toast and breaks, so no request is sent.
                if (type.equals("email") && !StringUtil.isEmail(email)) {
                    ToastUtil.showShortToast(getString(R.string.hint_email_format));
                    break;
                } else if (type.equals("mobile") && !StringUtil.isPhoneNumber(email)) {
                    ToastUtil.showShortToast(getString(R.string.phone_not));
                    break;
                }
                submit();
                break;
            case R.id.iv_delete:
                // Clearing the text also fires the watcher, which hides the icon too; the explicit
                // hide gives the same result.
                etInfo.setText("");
                ivDelete.setVisibility(View.GONE);
                break;
        }
    }

}
