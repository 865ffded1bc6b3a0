/*
 * Login screen that fetches the interface configuration, checks the typed credentials and posts
 * them to the login endpoint, then sends the user to a password-change, interest-selection or main
 * screen based on the reply. Every network reply comes back through onNetSuccess and onNetError
 * keyed by request code: 4097 and 4099 carry the configuration, 4100 a public key and 4098 the
 * login result. When StringUtil.getInterfacesBean() has no login address and the flavor is not
 * ccr_wjb, attemptLogin fetches the configuration with code 4099, and that reply calls
 * attemptLogin again. For ccr_wjb the credentials are RSA-encrypted with a key fetched under code
 * 4100 before requestLogin sends them; other flavors send them as typed. The username and password
 * fields keep the last checked input so the asynchronous callbacks can reuse it.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import app.http.NetError;
import app.http.NetResponse;
import app.http.NetworkClient;
import app.http.RequestFactory;
import app.ui.MessageDialog;
import app.util.AppConfig;
import app.util.AppSession;
import app.util.CipherHelper;
import app.util.GsonHolder;
import app.util.Logger;
import app.util.RsaUtils;
import app.util.StringUtil;
import app.util.ToastUtil;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.bean.BaseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JLoginBean;
import com.callerix.cloudclassroom_gxygwypx.bean.UserBean;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.tv_copyright_information) public TextView tvCopyrightInformation;
    /**
     * Nullable because the binding looks this view up as optional rather than required.
     */
    @Nullable @BindView(R.id.login_registered_account) public TextView login_registered_account;

    @BindView(R.id.et_username) public EditText etUsername;
    @BindView(R.id.et_password) public EditText etPassword;

    @BindView(R.id.tv_forget_password) public TextView tvForgetPassword;
    @BindView(R.id.login_logo) public ImageView ivLogo;

    /**
     * Last values read by checkInput; the 4100 handler encrypts them and the 4098 handler saves
     * the username after the request returns.
     */
    public String username;
    public String password;

    @Override public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * For flavors other than ccr_wjb, prefetches the configuration as request 4097; its reply is
     * only saved and does not start a login.
     */
    @Override public void initViewData() {

        if (!AppConfig.getAppFlavor().equals("ccr_wjb")) {
            String initUrl = AppConfig.getAppFlavor().equals("ccr_wjb")
                    ? CipherHelper.getInstance(this).decryptWithDeviceKey("https://www.config-host.example/traineeJson/tiger2017_wl.json")
                    : "https://www.config-host.example/traineeJson/tiger2017_wl.json";
            NetworkClient.getInstance().get(4097, RequestFactory.uriOnlyRequest(initUrl), this);
        }
    }

    /**
     * ccr_wjb opens a web registration page at register_input from the configuration; other
     * flavors open a native screen with request code 0, so a RESULT_OK from it closes this
     * activity in onActivityResult.
     */
    public void toRegisteredAccount(View view) {
        if (AppConfig.getAppFlavor().equals("ccr_wjb")) {
            Intent intent = new Intent(this, RegisterWebActivity.class);
            intent.putExtra("type",2);
            intent.putExtra("url", StringUtil.getInterfacesBean().register_input);
            intent.putExtra("title","注册账号");
            startActivity(intent);
        } else {
            startActivityForResult(new Intent(this, RegisteredAccountActivity.class), 0);
        }
    }


    //忘记密码
    public void toForgetPassword(View view) {
        // Shares request code 0 with registration, so a RESULT_OK from password recovery also
        // finishes the login screen.
        startActivityForResult(new Intent(this, RetrievePwCodeActivity.class), 0);
    }

    //登录判断
    public void toLogin(View view) {
        // The dialog is shown before validation; checkInput dismisses it on empty input and the
        // 4098 handler dismisses it on a login reply.
        getLoadingCustom().showWithMessage(getString(R.string.hint_login_in), true);
        attemptLogin();
    }

    @SuppressLint("MissingSuperCall") @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 with RESULT_OK ends the login screen; other codes and results are
        // ignored.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            finish();
        }
    }

    //检测账号密码
    public boolean checkInput() {
        username = etUsername.getText().toString();
        password = etPassword.getText().toString();

        // The waiting dialog is dismissed here as well because toLogin showed it before calling
        // this check.
        if (StringUtil.anyEmpty(username, password)) {
            ToastUtil.show(getString(R.string.hint_login_no_empty));
            dismWaitingDialog();
            return false;
        }
        return true;
    }

    //告诉服务器，查询账户信息
    public void attemptLogin() {
        // With valid input there are three routes: login address known and flavor ccr_wjb fetches
        // a public key (4100); login address known for other flavors logs in at once; login
        // address missing for other flavors fetches the configuration (4099), whose reply calls
        // this method again.
        if (checkInput()) {
            if (StringUtil.getInterfacesBean().login != null) {
                if (AppConfig.getAppFlavor().equals("ccr_wjb")) {
                    NetworkClient.getInstance().post(4100,
                            RequestFactory.systemInfoRequest(StringUtil.getInterfacesBean().get_public_key), this);
                } else {
                    requestLogin(username, password);
                }
            } else {
                //配置json为空时先加载配置
                if (!AppConfig.getAppFlavor().equals("ccr_wjb")) {
                    String initUrl = AppConfig.getAppFlavor().equals("ccr_wjb")
                            ? CipherHelper.getInstance(this).decryptWithDeviceKey("https://www.config-host.example/traineeJson/tiger2017_wl.json")
                            : "https://www.config-host.example/traineeJson/tiger2017_wl.json";
                    NetworkClient.getInstance()
                            .get(4099, RequestFactory.uriOnlyRequest(initUrl), this);
                }
            }
        }
    }

    //登录接口
    public void requestLogin(String loginUsername, String loginPassword) {
        // Sends the token saved as client_id by the previous successful login, or an empty string
        // if none was saved; callers pass either plain or RSA-encrypted credentials.
        String clientId = sharedPreUtil.getString("client_id", "");
        NetworkClient.getInstance()
                .post(4098, RequestFactory.loginRequest(StringUtil.getInterfacesBean().login, loginUsername, loginPassword, clientId), this);
    }

    @Override public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        switch (response.requestCode) {
            //配置json
            case 4097:
            case 4099:
                //返回信息不能为空，保存配置json信息
                if (!TextUtils.isEmpty(response.responseBody)) {
                    sharedPreUtil.putString("interfaceJson", response.responseBody);
                }
                //执行登录
                if (response.requestCode == 4099) {
                    attemptLogin();
                }
                break;
            //返回公钥
            case 4100:
                BaseBean baseBean = GsonHolder.getGson().fromJson(response.responseBody, BaseBean.class);
                // Status 1 means a key came back; both username and password are encrypted with
                // that same key before requestLogin, otherwise the server message is shown and no
                // login is sent.
                if (baseBean.status == 1) {
                    String _username = RsaUtils.encryptWithPublicKey(username, baseBean.public_key);
                    String _password = RsaUtils.encryptWithPublicKey(password, baseBean.public_key);
                    requestLogin(_username, _password);
                } else {
                    ToastUtil.show(baseBean.message);
                }
                break;
            case 4098://登录结果
                // Dismissed before parsing so every login reply, accepted or rejected, clears the
                // dialog.
                dismWaitingDialog();
                Logger.logError(response.responseBody);
                final JLoginBean loginBean = GsonHolder.getGson().fromJson(response.responseBody, JLoginBean.class);
                if (loginBean.status == 1) {

                    // Non-ccr_wjb flavors remember the typed username, which onStart puts back
                    // into the field; ccr_wjb always starts with a blank field.
                    if (!AppConfig.getAppFlavor().equals("ccr_wjb")) {
                        sharedPreUtil.putString("user_username", username);
                    }
                    final UserBean user = loginBean.user;
                    // Only user_status 1 is handled as a normal login; any other value just shows
                    // the per-user message from the reply.
                    switch (user.user_status) {
                        //正常登陆
                        case 1:
                            // The returned token becomes client_id, which requestLogin sends with
                            // the next login.
                            sharedPreUtil.putString("client_id", loginBean.user.token);
                            sharedPreUtil.putInt("isREdition", loginBean.user.is_standard_version);
                            sharedPreUtil.putInt("course_property", loginBean.user.course_property);
                            sharedPreUtil.putInt("key_password", loginBean.user.course_property);
                            UserBean userBean = loginBean.user;
                            // The whole user object is serialized to JSON and kept under userbean.
                            String userjson = GsonHolder.getGson().toJson(userBean);
                            sharedPreUtil.putString("userbean", userjson);
                            // need_update_password equal to 1 routes through a dialog to the
                            // password-change screen; otherwise interest 0 sends the user to
                            // choose interests first and any other value goes straight to the main
                            // screen.
                            if (!StringUtil.isEmpty(user.need_update_password)
                                    && user.need_update_password == 1) {
                                Dialog dialog = new MessageDialog.MessageDialogBuilder(this).setTitle("提示")
                                        .setMessage(loginBean.user.message)
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                openModifyPassword(loginBean);
                                            }
                                        })
                                        .create();
                                // Not cancelable, so back or a touch outside cannot close it and
                                // skip the password change.
                                dialog.setCancelable(false);
                                dialog.show();
                            } else {
                                if (loginBean.user.interest == 0) {
                                    startActivity(new Intent(this, LearnInterestActivity.class));
                                    finish();
                                } else {
                                    startActivity(new Intent(this, MainActivity.class));
                                    finish();
                                }
                            }
                            break;
                        default:
                            ToastUtil.show(user.message);
                            break;
                    }
                } else {
                    ToastUtil.show(loginBean.message);
                }
                break;
        }
    }

    @Override public void onNetError(NetError error) {
        super.onNetError(error);
        // A 4099 failure means the configuration needed before login could not be fetched, so a
        // fixed login prompt is shown instead of the raw error text.
        if (error.requestCode == 4099) {
            ToastUtil.show(getString(R.string.prompt_login));
        } else {
            ToastUtil.show(error.message);
        }
    }

    @Override public void onPause() {
        super.onPause();
        // Clearing on every pause means the password must be typed again after leaving the screen,
        // for example after opening registration or recovery.
        clearPassword();
    }

    @Override public void onStart() {
        super.onStart();
        if (AppConfig.getAppFlavor().equals("dyykt_phone")) {
            tvCopyrightInformation.setVisibility(View.VISIBLE);
        } else {
            tvCopyrightInformation.setVisibility(View.GONE);
        }
        // Reassigned here before the username is read from it below.
        sharedPreUtil = AppSession.getInstance();

        //只有ccr_wjb显示注册账号入口，其他情况直接隐藏
        if (AppConfig.getAppFlavor().equals("ccr_wjb")) {
            login_registered_account.setVisibility(View.VISIBLE);
        } else {
            login_registered_account.setVisibility(View.GONE);
        }

        //ccr_wjb登录账号提示改变
        if (AppConfig.getAppFlavor().equals("ccr_wjb")) {
            etUsername.setHint("账号/邮箱/手机号");
        }

        //加载用户名
        etUsername.setText(AppConfig.getAppFlavor().equals("ccr_wjb") ? "" : sharedPreUtil.getString("user_username", ""));
    }

    //隐私政策
    @OnClick(R.id.tv_yszc) public void onViewClicked() {
        Intent intent = new Intent(LoginActivity.this, BaseWebActivity.class);
        intent.putExtra("url", "https://cdn.policy-host.example/webtc/URL.html");
        intent.putExtra("title", "隐私政策");
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // After the normal back handling, finishAffinity closes every activity in this task and
        // System.exit ends the process.
        super.onBackPressed();
        finishAffinity();
        System.exit(0);
    }

    public final void clearPassword() {
        etPassword.setText("");
    }

    public void openModifyPassword(JLoginBean bean) {
        Intent intent = new Intent(this, ModifyPwActivity.class);
        startActivityForResult(intent,0);
        // Finishing right after starting the change-password screen means login is replaced by it
        // rather than waiting for its result.
        finish();
    }
}
