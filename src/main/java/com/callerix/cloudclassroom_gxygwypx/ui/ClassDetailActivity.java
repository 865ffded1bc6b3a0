/*
 * Opens a class detail screen, sometimes only after a server-side status check, then loads the
 * class detail and shows its register status and tabbed pages. startWithStatusCheck either
 * launches at once or runs SignedPostTask on a new thread. That task signs and posts a status
 * request, and its callback opens the screen only when the reply has status 1. Once open, the
 * activity posts request 4097 for the detail, and request 4098 when the register button is tapped.
 * onNetSuccess matches these codes, stores the returned class in clazz, redraws the view and posts
 * a sticky ClazzChangedEvent carrying clazz.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.http.NetError;
import app.http.NetResponse;
import app.http.NetworkClient;
import app.http.RequestFactory;

import com.google.android.material.tabs.TabLayout;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.adapter.ClassDetailFragmentPageAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.BaseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.BlendBean;
import com.callerix.cloudclassroom_gxygwypx.bean.ClazzBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JClassDetailBean;
import com.callerix.cloudclassroom_gxygwypx.view.NoScrollViewPager;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

import app.util.ClientTypes;
import app.util.GsonHolder;
import app.util.Logger;
import app.util.ScreenUtils;
import app.util.StringUtil;
import app.util.ToastUtil;

import app.event.ClassRefreshEvent;
import event.ClazzChangedEvent;
import event.EventBusHelper;

/**活动详情*/

public class ClassDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title_bar)
    public TextView tvTitleBar;
    @BindView(R.id.tl_top_indicator)
    public TabLayout tlTopIndicator;
    @BindView(R.id.page_content)
    public NoScrollViewPager pageContent;
    @BindView(R.id.tv_register_status)
    public TextView tvRegisterStatus;

    /**
     * Class shown on screen; taken first from the intent, then replaced by the server copy
     * whenever a reply has status 1.
     */
    public ClazzBean clazz;
    /**
     * Id sent with the detail request; taken from clazz when the intent holds one, else from the
     * "class_id" extra.
     */
    public String classId;

    /**
     * When ClientTypes.requiresStatusCheck() is false the screen opens at once; otherwise it opens
     * only from PostCallback, after the server accepts the status request for bean.id.
     */
    public static void startWithStatusCheck(final Context context, final ClazzBean bean) {
        boolean checkStatus = ClientTypes.requiresStatusCheck();

        if(checkStatus) {
            RequestParams request = RequestFactory.classIdRequest(StringUtil.getInterfaces().clazz_user_status, bean.id);
            SignedPostTask signedPostTask = new SignedPostTask(request, context, bean);
            // getSync in run blocks until the time reply arrives, so the task runs on its own
            // thread instead of the caller's.
            new Thread(signedPostTask).start();

        } else {
            launch(context, bean);
        }
    }

    // Signs the status request with the server time before posting it on a worker thread
    private static class SignedPostTask implements Runnable{
        private final Context context;
        private final RequestParams params;
        private final ClazzBean bean;

        public SignedPostTask(RequestParams params, Context context, ClazzBean bean) {
            this.params = params;
            this.context = context;
            this.bean = bean;
        }

        /**
         * Fetches the server time first; if a non-empty reply arrives, the "signature" parameter
         * becomes time + "." + md5(login user id + uuid + time), e.g. time "T" gives "T." followed
         * by the md5 of id, uuid and "T". If the time call throws or returns empty, the request is
         * posted with whatever signature it already carried.
         */
        public void run() {
            String result = null;
            try {
                RequestParams request = RequestFactory.deviceInfoRequest(StringUtil.getInterfaces().system_time);
                result = NetworkClient.getInstance().getHttpManager().getSync(request, String.class);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            if (StringUtil.isNotEmpty(result)) {
                BlendBean systemTime = GsonHolder.getGson().fromJson(result, BlendBean.class);
                String time = systemTime.system_time;
                String md5 = time + "." + ScreenUtils.Md5Util.md5(MyApplication.getLoginUserId() + MyApplication.getUserBean().uuid + time);
                // Removing first leaves one signature value instead of a second parameter with the
                // same name.
                params.removeParameter("signature");
                params.addParameter("signature", md5);
            }
            NetworkClient.getInstance().getHttpManager().post(params, new PostCallback(this));
        }

        /**
         * Turns the status reply into an action: status 1 launches the detail screen with the
         * task's context and bean, any other status shows the server message, and a transport
         * error shows a fixed toast.
         */
        private static class PostCallback implements Callback.CommonCallback<String> {


            private final SignedPostTask task;

            public PostCallback(SignedPostTask task) {
                this.task = task;
            }

            @Override
            public void onSuccess(String result) {
                Logger.logError("result" + result);
                // An empty reply is ignored, so nothing opens and no message is shown.
                if (result.toString() != null && StringUtil.isNotEmpty(result)) {
                    BaseBean baseBean1 = GsonHolder.getGson().fromJson(result, BaseBean.class);
                    if (baseBean1.status == 1) {
                        launch(task.context, task.bean);
                    } else {
                        ToastUtil.showMessage(baseBean1.message);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                ToastUtil.showMessage("网络连接失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        }
    }

    /**
     * Passes the bean as the serializable "clazz" extra that initViewData reads back.
     */
    public static void launch(Context appCompat, ClazzBean bean) {
        Intent intent = new Intent(appCompat, ClassDetailActivity.class);
        intent.putExtra("clazz",bean);
        appCompat.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_detail;
    }

    @Override
    public void initRetrievingData() {
        requestClassDetail();
    }

    public ClassDetailFragmentPageAdapter pagerAdapter;


    @Override
    public void initViewData() {
        // With no "clazz" extra the title starts empty, and only classId is known until the detail
        // reply arrives.
        clazz = (ClazzBean) getIntent().getSerializableExtra("clazz");
        classId = clazz != null ? clazz.id : getIntent().getStringExtra("class_id");
        tvTitleBar.setText(clazz != null ? clazz.class_name:"");
        requestClassDetail();
    }

    /**
     * register_status 2 hides the button. Status 1 and 0 show register_status_name, on a
     * colorImgBg and a colorMainTone background respectively. Any other value keeps the previous
     * visibility. is_register 0 then hides the button whatever the status.
     */
    public void refreshRegisterStatus()
    {
        if(clazz.register_status == 2)
        {
            tvRegisterStatus.setVisibility(View.GONE);
        }
        else if(clazz.register_status == 1)
        {
            tvRegisterStatus.setVisibility(View.VISIBLE);
            tvRegisterStatus.setText(clazz.register_status_name);
            tvRegisterStatus.setBackgroundColor(MyApplication.getColorCompat(R.color.colorImgBg));

        }
        else if(clazz.register_status == 0)
        {
            tvRegisterStatus.setVisibility(View.VISIBLE);
            tvRegisterStatus.setText(clazz.register_status_name);

            tvRegisterStatus.setBackgroundColor(MyApplication.getColorCompat(R.color.colorMainTone));
        }

        if(clazz.is_register == 0)
        {
            tvRegisterStatus.setVisibility(View.GONE);
        }
    }


    /**
     * Request code 4097 routes the reply to the detail branches of onNetSuccess and onNetError;
     * the cache file name comes from the id, e.g. classId "12" gives "12_class_detail.json".
     */
    public void requestClassDetail() {
        NetworkClient.getInstance().postWithSignature(4097, RequestFactory.classOptionalRequest(interfacesBean.clazz_detail, classId, classId+"_class_detail.json"), this);
    }

    /**
     * Builds a new adapter from the current clazz on every call, so the pages follow the latest
     * reply.
     */
    public void setupViewPager() {
        pagerAdapter = new ClassDetailFragmentPageAdapter(getSupportFragmentManager(), clazz);
        // Keeping as many offscreen pages as the adapter has keeps every tab's fragment alive
        // while switching.
        pageContent.setOffscreenPageLimit(pagerAdapter.getCount());
        pageContent.setNoScroll(true);
        pageContent.setAdapter(pagerAdapter);
        // Linking after setAdapter lets the TabLayout build its tabs from the adapter's pages.
        tlTopIndicator.setupWithViewPager(pageContent);
        pageContent.setCurrentItem(0);

        ScreenUtils.adjustTabLayout(tlTopIndicator);
    }

    /**
     * Redraws everything that depends on clazz, then shares clazz through a sticky event that
     * callDestroy removes.
     */
    public void refreshAfterDetail(){
        tvTitleBar.setText(clazz != null ? clazz.class_name : "");
        refreshRegisterStatus();
        setupViewPager();
        EventBusHelper.eventBus.postSticky(new ClazzChangedEvent(clazz));
    }

    @Override
    public void onNetError(NetError error) {
        super.onNetError(error);
        // For the detail request the error code picks the error view; a failed register request
        // only shows a toast.
        if (error.requestCode == 4097) {
            showDataOrNet(error.errorCode);
        } else if (error.requestCode == 4098) {
            ToastUtil.showToast(error.message);
        }
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        dismissDataOrNet();
        if (response.requestCode == 4097) {
            JClassDetailBean classDetail = GsonHolder.getGson().fromJson(response.body, JClassDetailBean.class);

            // A non-1 status keeps the class from the intent, and the screen is still drawn with
            // it.
            if (classDetail.status == 1) {
                clazz = classDetail.clazz;
            }
            refreshAfterDetail();
        } else if (response.requestCode == 4098) {
            JClassDetailBean castDetail = GsonHolder.getGson().fromJson(response.body, JClassDetailBean.class);

            // A successful register reply also posts ClassRefreshEvent before redrawing; a failed
            // one leaves clazz unchanged and shows the server message.
            if (castDetail.status == 1) {
                EventBusHelper.eventBus.post(new ClassRefreshEvent());
                clazz = castDetail.clazz;
                refreshRegisterStatus();
                setupViewPager();
                EventBusHelper.eventBus.postSticky(new ClazzChangedEvent(clazz));
            }
            else {
                ToastUtil.showToast(castDetail.message);
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_register_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_register_status:
                // Only status 0 or 3 sends the register request (code 4098); taps on other
                // statuses do nothing.
                if (clazz.register_status == 0||clazz.register_status == 3) {
                    NetworkClient.getInstance().postWithSignature(4098, RequestFactory.classRequest(interfacesBean.clazz_register, clazz.id), this);
                }
                break;
        }
    }

    @Override
    public void callDestroy() {
        // The sticky class is cleared so the next class screen does not first receive this class.
        EventBusHelper.eventBus.removeStickyEvent(ClazzChangedEvent.class);
        super.callDestroy();
    }
}
