/*
 * Builds a learning-center variant that shows the user's learning statistics. onStart fills the
 * avatar and name from MyApplication's user bean and sends request 4097; the reply in onNetSuccess
 * writes the year, hours, class count, score and description into the header text views.
 * onViewClicked maps each tapped row to a screen, mostly with the same targets and list codes as
 * LearnCenterFragment, but with no permission checks or server-driven rows.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.http.NetError;
import app.http.NetResponse;
import app.http.NetworkClient;
import app.http.RequestFactory;

import image.ImageLoader;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.LearnInfoBean;
import com.callerix.cloudclassroom_gxygwypx.ui.BaseWebActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseListActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.DownloadManageActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.LearnInterestActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.LearnRecordActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.PersonalInfoActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.SetActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import app.util.GsonHolder;
import app.util.ToastUtil;

public class LearnCenterHTFragment extends BaseFragment {
    @BindView(R.id.iv_avatar)
    public RoundedImageView ivAvatar;
    @BindView(R.id.tv_username)
    public TextView tvUsername;
    @BindView(R.id.tv_user_info)
    public TextView tvUserInfo;
    @BindView(R.id.tv_total_period)
    public TextView tvTotalPeriod;
    @BindView(R.id.tv_class_period)
    public TextView tvClassPeriod;
    @BindView(R.id.tv_period)
    public TextView tvPeriod;
    @BindView(R.id.tv_integral)
    public TextView tvIntegral;
    @BindView(R.id.tv_year)
    public TextView tvYear;
    @BindView(R.id.tv_class_num)
    public TextView tvClassNum;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_learn_center_ht;
    }

    @Override
    public void initViewData() {

    }

    @Override
    public void onNetError(NetError error) {
        super.onNetError(error);
        // Only the learning-info request is handled here. Its error text is shown as a toast, and
        // this method leaves the statistics at their previous values.
        switch (error.requestCode) {
            case 4097: // learning info
                ToastUtil.show(error.message);
                break;
        }
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        switch (response.requestCode) {
            case 4097: // learning info
                // Each statistic goes straight from the reply into its text view, written as given
                // with no formatting or fallback values.
                LearnInfoBean info = GsonHolder.getGson().fromJson(response.result, LearnInfoBean.class);
                tvUserInfo.setText(info.userDescribe);
                tvYear.setText(info.year);
                tvTotalPeriod.setText(info.totalLearningHour);
                tvClassNum.setText(info.classNum);
                tvClassPeriod.setText(info.classLearningHour);
                tvPeriod.setText(info.learningHour);
                tvIntegral.setText(info.totalScore);
                break;
        }
    }

    @OnClick({R.id.rl_course_finish, R.id.ll_download,
            R.id.iv_set_ht, R.id.view_top, R.id.ll_interest, R.id.ll_course_un_complete, R.id.ll_learn_collect, R.id.iv_more, R.id.tv_more, R.id.rl_exam})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.rl_course_finish:
                CourseListActivity.startSimple(activity, getResources().getString(R.string.learn_finish), 104, null);
                break;
            case R.id.ll_learn_collect:
                CourseListActivity.startSimple(activity, getResources().getString(R.string.learn_collect), 105, null);
                break;
            // The "more" icon and text share one branch, so both open the learning record screen.
            case R.id.iv_more:
            case R.id.tv_more:
                intent.setClass(activity, LearnRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_download:
                startActivity(new Intent(activity, DownloadManageActivity.class));
                break;
            case R.id.rl_exam:
                intent.setClass(activity, BaseWebActivity.class);
                // Same exam address as in LearnCenterFragment: the exam_user_list endpoint with
                // the login user id as the user_id query value.
                intent.putExtra("url", interfacesBean.exam_user_list + "?user_id=" + MyApplication.getLoginUserId());
                intent.putExtra("title", getResources().getString(R.string.designated_exam));
                intent.putExtra("type", -1);
                startActivity(intent);
                break;

            case R.id.view_top:
                intent.setClass(activity, PersonalInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_set_ht:
                intent.setClass(activity, SetActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_interest:
                intent.setClass(activity, LearnInterestActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.ll_course_un_complete:
                // 11 is the same list code LearnCenterFragment uses for its un-complete row, with
                // the same title string.
                CourseListActivity.startSimple(activity, getResources().getString(R.string.learn_un), 11, null);
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The avatar reloads on resume as well as on start, so an avatar changed in the user bean
        // shows when the fragment returns.
        ImageLoader.loadImage(MyApplication.getUserBean().avatar, ivAvatar);
    }

    @Override
    public void onStart() {
        super.onStart();
        ImageLoader.loadImage(MyApplication.getUserBean().avatar, ivAvatar);
        tvUsername.setText(MyApplication.getUserBean().realname);

        // Statistics are fetched again on every start, so each return to this screen requests
        // current numbers.
        loadLearningInfo();
    }

    /**
     * Sends request 4097 to interfacesBean.learning with the base user request. The reply is
     * handled in onNetSuccess or onNetError on this fragment.
     */
    public void loadLearningInfo() {
        NetworkClient.getInstance().postWithSignature(4097,
                RequestFactory.userBaseRequest(interfacesBean.learning), this);
    }


}
