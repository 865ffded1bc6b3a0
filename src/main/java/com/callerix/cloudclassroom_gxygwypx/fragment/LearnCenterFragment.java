/*
 * Builds a learning-center screen. onStart fills the header from MyApplication's user bean and
 * shows or hides rows by UserType and by AppConfig's app code, and onViewClicked turns each row
 * tap into a screen launch. Two server requests go out through NetworkClient with this fragment as
 * callback, and their replies come back to onNetSuccess or onNetError keyed by request code. A
 * 4098 reply opens a web page at the returned address; a 4099 reply sets which apply and verify
 * rows show and stores their URLs in applyUrl and verifyUrl for later taps.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import app.http.NetError;
import app.http.NetResponse;
import app.http.NetworkClient;
import app.http.RequestFactory;

import image.ImageLoader;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.JAuthorityBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JZwyUrlBean;
import com.callerix.cloudclassroom_gxygwypx.ui.BaseWebActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseListActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.DownloadManageActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.LearnInterestActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.LearnRecordActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.PersonalInfoActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.ResourceDownloadActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.SetActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import app.util.AppConfig;
import app.util.GsonHolder;
import app.util.StringUtil;
import app.util.ToastUtil;

public class LearnCenterFragment extends BaseFragment {
    @BindView(R.id.iv_avatar)
    public RoundedImageView ivAvatar;
    @BindView(R.id.tv_username)
    public TextView tvUsername;
    @BindView(R.id.tv_user_info)
    public TextView tvUserInfo;
    @BindView(R.id.rl_course_obligatory)
    public RelativeLayout rlCourseObligatory;
    @BindView(R.id.rl_course_elective)
    public RelativeLayout rlCourseElective;
    @BindView(R.id.rl_course_un_complete)
    public RelativeLayout rlCourseUnComplete;
    @BindView(R.id.rl_recourse_download)
    public RelativeLayout rlRecourseDownload;
    @BindView(R.id.rl_cela)
    public RelativeLayout rlCela;
    @BindView(R.id.rl_apply)
    public RelativeLayout rlApply;
    /**
     * Address opened by the rl_apply tap. It stays "" until a 4099 reply supplies a non-empty
     * apply_url, so a tap before then passes an empty url extra.
     */
    public String applyUrl = "";
    @BindView(R.id.rl_verify)
    public RelativeLayout rlVerify;
    /**
     * Works like applyUrl but for the rl_verify tap, filled from verify_url in the 4099 reply.
     */
    public String verifyUrl = "";
    /**
     * Shown and hidden together with rlApply by the 4099 reply.
     */
    @BindView(R.id.jsyy)
    public View jsyy;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_learn_center;
    }

    @Override
    public void initViewData() {
        // Only these two app codes make the rlCela row visible. For any other code the row keeps
        // the visibility the layout gives it, since nothing here hides it.
        if (AppConfig.getAppCode().equals("ccr_zsxc") || AppConfig.getAppCode().equals("ccr_zsxc_pad"))
            rlCela.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNetError(NetError error) {
        super.onNetError(error);
        // Only 4098 shows its error text. A failed 4099 leaves the apply and verify rows and their
        // URLs as they were.
        switch (error.requestCode) {
            case 4098: // zwy login address
                ToastUtil.show(error.message);
                break;
        }
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        switch (response.requestCode) {
            case 4098: // zwy login address
                // The reply carries either a usable address or a message. A null or empty url
                // shows the server's message instead of opening the web screen with nothing to
                // load.
                JZwyUrlBean zwy = GsonHolder.getGson().fromJson(response.result, JZwyUrlBean.class);
                if (zwy.url != null && !zwy.url.isEmpty()) {
                    Intent intent = new Intent(activity, BaseWebActivity.class);
                    intent.putExtra("url", zwy.url);
                    intent.putExtra("title", "中国干部网络学院");
                    activity.startActivity(intent);
                } else {
                    ToastUtil.show(zwy.message);
                }
                break;
            case 4099: // apply / verify authority
                JAuthorityBean authority = GsonHolder.getGson().fromJson(response.result, JAuthorityBean.class);
                // apply and verify count as on only when they equal 1; any other value, such as 0
                // or 2, hides the row. For example, apply 1 and verify 0 shows rlApply and jsyy
                // and hides rlVerify.
                rlApply.setVisibility((authority.apply == 1) ? View.VISIBLE : View.GONE);
                jsyy.setVisibility((authority.apply == 1) ? View.VISIBLE : View.GONE);
                // A null or empty apply_url becomes "", so applyUrl is never null when it is put
                // into the intent.
                applyUrl = StringUtil.isEmpty(authority.apply_url) ? "" : authority.apply_url;
                rlVerify.setVisibility((authority.verify == 1) ? View.VISIBLE : View.GONE);
                verifyUrl = !StringUtil.isEmpty(authority.verify_url) ? authority.verify_url : "";
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 801 matches the code passed to requestPermissions by the rl_recourse_download tap. Each
        // case launches its screen only when the first result is 0, which is
        // PackageManager.PERMISSION_GRANTED. An empty result array counts as denied and shows the
        // permission toast.
        switch (requestCode) {
            case 800:
                if (grantResults.length > 0 && grantResults[0] == 0)
                    try {
                        startActivity(new Intent(activity, DownloadManageActivity.class));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                else
                    Toast.makeText(this.activity, R.string.cc_permission_required, Toast.LENGTH_LONG).show();
                break;
            case 801:
                if (grantResults.length > 0 && grantResults[0] == 0)
                    try {
                        startActivity(new Intent(activity, ResourceDownloadActivity.class));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                else
                    Toast.makeText(this.activity, R.string.cc_permission_required, Toast.LENGTH_LONG).show();
                break;
        }
    }

    @OnClick({R.id.rl_course_obligatory, R.id.rl_course_elective, R.id.rl_course_un_complete,
            R.id.rl_course_finish, R.id.rl_learn_collect, R.id.rl_learn_record, R.id.rl_learn_download, R.id.rl_recourse_download, R.id.rl_set,
            R.id.view_top, R.id.rl_interest, R.id.rl_apply, R.id.rl_verify, R.id.rl_cela,R.id.rl_exam})
    public void onViewClicked(View view) {
        // Shared by the branches that call setClass. The other branches build their own intent or
        // call CourseListActivity.startSimple.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.rl_course_obligatory://必修
                // The number passed to startSimple selects which course list loads: 102 here, 101
                // for elective, 11 for un-complete, 104 for finished and 105 for collected. The
                // string is the screen title.
                CourseListActivity.startSimple(activity, getResources().getString(R.string.learn_bx), 102, null);
                break;
            case R.id.rl_course_elective://选修
                CourseListActivity.startSimple(activity, getResources().getString(R.string.learn_xx), 101, null);
                break;
            case R.id.rl_course_un_complete://未完成
                CourseListActivity.startSimple(activity, getResources().getString(R.string.learn_un), 11, null);
                break;
            case R.id.rl_course_finish:
                CourseListActivity.startSimple(activity, getResources().getString(R.string.learn_finish), 104, null);
                break;
            case R.id.rl_learn_download:
                startActivity(new Intent(activity, DownloadManageActivity.class));
                break;
            case R.id.rl_recourse_download:
                // Without WRITE_EXTERNAL_STORAGE the launch is deferred: the request goes out with
                // code 801, and onRequestPermissionsResult opens ResourceDownloadActivity if the
                // user grants it. If the permission is already held, the screen opens at once.
                if (ContextCompat.checkSelfPermission(getContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            801);
                } else {
                    try {
                        startActivity(new Intent(activity, ResourceDownloadActivity.class));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.rl_learn_collect://我的收藏
                CourseListActivity.startSimple(activity, getResources().getString(R.string.learn_collect), 105, null);
                break;
            case R.id.rl_learn_record:
                intent.setClass(activity, LearnRecordActivity.class);
                startActivity(intent);
                break;

            case R.id.rl_exam:
                intent.setClass(activity, BaseWebActivity.class);
                // The address is the exam_user_list endpoint with the login user id as a query
                // value, so a base ending in /list and user 42 gives /list?user_id=42.
                intent.putExtra("url", interfacesBean.exam_user_list + "?user_id=" + MyApplication.getLoginUserId());
                intent.putExtra("title", getResources().getString(R.string.designated_exam));
                intent.putExtra("type", -1);
                startActivity(intent);
                break;

            case R.id.view_top:
                intent.setClass(activity, PersonalInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_interest:
                intent.setClass(activity, LearnInterestActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.rl_set:
                intent.setClass(activity, SetActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_apply:
                intent.setClass(activity, BaseWebActivity.class);
                // applyUrl is read at tap time, so the row opens whatever the latest 4099 reply
                // stored.
                intent.putExtra("url", applyUrl);
                intent.putExtra("title", getResources().getString(R.string.learn_apply));
                intent.putExtra("type", -1);
                startActivity(intent);
                break;
            case R.id.rl_verify:
                intent.setClass(activity, BaseWebActivity.class);
                intent.putExtra("url", verifyUrl);
                intent.putExtra("title", getResources().getString(R.string.learn_verify));
                intent.putExtra("type", -1);
                startActivity(intent);
                break;
            case R.id.rl_cela:
                // No screen opens here. The tap only sends request 4098, and onNetSuccess starts
                // BaseWebActivity when the address comes back.
                loadZwyUrl();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The avatar reloads on every resume as well as in onStart, so an avatar changed in
        // MyApplication's user bean shows whenever the fragment comes back into view.
        ImageLoader.loadImage(MyApplication.getUserBean().avatar, ivAvatar);
    }

    @Override
    public void onStart() {
        super.onStart();
        ImageLoader.loadImage(MyApplication.getUserBean().avatar, ivAvatar);
        tvUsername.setText(MyApplication.getUserBean().realname);


        // A UserType value of 0 shows the obligatory and elective rows and hides un-complete; any
        // other value does the reverse. Exactly one of the two groups is visible after onStart.
        rlCourseObligatory.setVisibility(UserType.getValue() == 0 ? View.VISIBLE : View.GONE);
        rlCourseElective.setVisibility(UserType.getValue() == 0 ? View.VISIBLE : View.GONE);
        rlCourseUnComplete.setVisibility(UserType.getValue() == 0 ? View.GONE : View.VISIBLE);
        // The "ccr_xczx" code hides resource download and draws the username in white instead of
        // black.
        rlRecourseDownload.setVisibility(AppConfig.getAppCode().equals("ccr_xczx") ? View.GONE : View.VISIBLE);
        tvUsername.setTextColor(MyApplication.getColorCompat(AppConfig.getAppCode().equals("ccr_xczx") ? R.color.bg_white : R.color.black));
        // Only "ccr_wjb" sends 4099, and it does so on every start, so its apply and verify rows
        // refresh each time the screen returns. Other codes never change those rows here.
        if (AppConfig.getAppCode().equals("ccr_wjb"))
            loadAuthority();
    }

    /**
     * Sends request 4098 to interfacesBean.zwy_login with the user-info request body. The reply
     * returns through onNetSuccess or onNetError on this fragment.
     */
    public void loadZwyUrl() {
        NetworkClient.getInstance().postWithSignature(4098,
                RequestFactory.userInfoRequest(interfacesBean.zwy_login), this);
    }

    /**
     * Sends request 4099 to interfacesBean.authority. onNetSuccess reads the apply and verify
     * flags and URLs from the reply.
     */
    public void loadAuthority() {
        NetworkClient.getInstance().postWithSignature(4099,
                RequestFactory.userBaseRequest(interfacesBean.authority), this);
    }
}
