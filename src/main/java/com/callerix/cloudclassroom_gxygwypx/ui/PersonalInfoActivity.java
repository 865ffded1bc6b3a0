/*
 * Shows the account profile. initViewData posts request 4097 for the user's details. A success
 * shows the returned user and stores it as JSON under "userbean", while an error shows the cached
 * user instead. onStart re-reads the avatar, email and phone from the cached user each time the
 * screen starts, and the rows open the email editor or a full-screen view of the avatar.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import image.ImageLoader;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.http.NetError;
import app.http.NetResponse;
import app.http.NetworkClient;
import app.http.RequestFactory;
import app.util.GsonHolder;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.UserBean;
import com.callerix.cloudclassroom_gxygwypx.bean.UserInfoBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import org.xutils.http.RequestParams;

/**
 * 功能：帐号设置界面。
 */
public class PersonalInfoActivity extends BaseActivity {

  @BindView(R.id.iv_avatar)
  public RoundedImageView ivAvatar;
  @BindView(R.id.tv)
  public TextView     tvOrg;
  @BindView(R.id.tv_1)
  public TextView     tvLoginName;
  @BindView(R.id.tv_2)
  public TextView     tvRealname;
  @BindView(R.id.tv_8)
  public TextView     tvEmail;
  @BindView(R.id.tv_9)
  public TextView     tvPhone;

  /**
   * URL of the avatar last shown, handed to the photo viewer.
   */
  public String avatarUrl;

  @Override public void initViewData() {
    tvTitleBar.setText(R.string.tv_userinfo_bar);
    RequestParams params = RequestFactory.userListRequest(interfacesBean.user_detail);
    NetworkClient.getInstance().postWithSignature(4097, params, this);
  }

  public void showUserInfo(UserBean userInfo) {
    ImageLoader.display(userInfo.avatar, ivAvatar);
    avatarUrl = userInfo.avatar;
    tvOrg.setText(userInfo.org_name);
    tvLoginName.setText(userInfo.username);
    tvRealname.setText(userInfo.realname);
    tvEmail.setText(userInfo.email);
    tvPhone.setText(userInfo.mobile);
    String user = GsonHolder.getGson()
        .toJson(userInfo);
    // Both the server user and the fallback cached user are written back under "userbean".
    sharedPreUtil.putString("userbean", user);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_personal_info;
  }

  @Override public void onNetError(NetError error) {
    super.onNetError(error);
    // Falls back to the cached user, so the screen still fills when the request fails.
    showUserInfo(MyApplication.getUserBean());
  }

  @Override public void onNetSuccess(NetResponse response) {
    super.onNetSuccess(response);
    UserInfoBean userInfoBean = GsonHolder.getGson()
            .fromJson(response.data, UserInfoBean.class);
    showUserInfo(userInfoBean.user);
  }

  @OnClick({R.id.iv_back, R.id.rl_info0, R.id.rl_info8})
  public void onclick(View view) {
    // Created up front but started only when value is set, which happens only for the email row.
    Intent intent = new Intent(this, PersonalChangeActivity.class);
    String value = "";
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.rl_info8:
        value = "email";
        break;
      case R.id.rl_info0:
        ArrayList<String> photos = new ArrayList<>();
        // A one-item list opened at index 0.
        photos.add(avatarUrl);
        Intent photoIntent =
            PhotoDetailActivity.createIntentFromUrls(this, "个人头像", photos, 0);
        startActivity(photoIntent);
        break;
    }
    // Back and the avatar row leave value empty, so only the email row launches
    // PersonalChangeActivity with a "key" extra.
    if (!TextUtils.isEmpty(value)) {
      intent.putExtra("key", value);
      startActivity(intent);
    }
  }

  @Override public void onRestart() {
    super.onRestart();
    ImageLoader.display(MyApplication.getUserBean().avatar, ivAvatar);
  }

  @Override public void onStart() {
    super.onStart();
    // Refreshes the fields that the edit screen can change, so the values follow the cached user
    // whenever this screen returns.
    ImageLoader.display(MyApplication.getUserBean().avatar, ivAvatar);
    tvEmail.setText(MyApplication.getUserBean().email);
    tvPhone.setText(MyApplication.getUserBean().mobile);
  }
}
