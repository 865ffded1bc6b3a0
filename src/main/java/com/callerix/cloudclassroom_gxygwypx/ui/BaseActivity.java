/*
 * Each screen gets the shared session, the current interface bean, an update presenter and a
 * loading dialog before its layout is inflated and bound. The hint text then acts as a retry, and
 * initViewData runs last, once these fields are set. The hint view turns network error codes into
 * a message and icon, and the network callbacks here only close the waiting dialog, for screens to
 * extend. onStart reloads interfacesBean, and onDestroy runs callDestroy before cancelling pending
 * callbacks and releasing the dialog and bindings.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.InterfaceJsonBean;

import app.http.AppUpdatePresenter;
import app.http.BaseView;
import app.http.NetError;
import app.http.NetResponse;
import app.http.NetworkClient;
import app.ui.LoadingDialog;
import app.util.AppSession;
import app.util.StringUtil;

/**
 * Base of every screen: inflates getLayoutId, binds the views (title bar and hint views are
 * optional), then runs initViewData and initRetrievingData. It is the screen's BaseView for
 * network answers; callStop and callDestroy run from onStop and onDestroy.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView {
    /**
     * Any of these may be null on a screen whose layout lacks them; showDataOrNet and
     * dismissDataOrNet check rlHintView before use.
     */
    public ImageView ivBack;
    public ImageView ivRight;
    public TextView tvTitleBar;
    public TextView tvRight;
    public TextView tvHint;
    public RelativeLayout rlHintView;

    public Context mContext;
    public Activity activity;
    public View mContentView;
    public AppSession sharedPreUtil;
    /**
     * Re-read in onStart, so a screen that comes back uses the current interface bean.
     */
    public InterfaceJsonBean.InterfacesBean interfacesBean;
    public AppUpdatePresenter appRequest;
    public LoadingDialog loadingDialog;
    public Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        activity = this;
        sharedPreUtil = AppSession.getInstance();
        interfacesBean = StringUtil.getInterfacesBean();
        appRequest = new AppUpdatePresenter(this);
        loadingDialog = new LoadingDialog(this);
        // Inflated with no parent and kept in mContentView, which getContentView returns.
        mContentView = getLayoutInflater().inflate(getLayoutId(), null);
        setContentView(mContentView);
        // Bound after setContentView so the views exist; the unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        // Tapping the hint hides it and calls initRetrievingData, which does nothing unless the
        // screen overrides it.
        if (tvHint != null) {
            tvHint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rlHintView.setVisibility(View.GONE);
                    initRetrievingData();
                }
            });
        }
        // initRetrievingData is the retry of the hint above (as BaseFragment's onRetry); the
        // screens load their data in initViewData
        initViewData();
    }

    public View getContentView() {
        return mContentView;
    }

    public void initRetrievingData() {
    }

    public LoadingDialog getLoadingCustom() {
        return loadingDialog;
    }

    @Override
    public boolean isCallDestroy() {
        // True as soon as finishing starts, not only once the screen is destroyed.
        return isFinishing() || isDestroyed();
    }

    @Override
    public void showWaitingDialog() {
        loadingDialog.showWithMessage(getResources().getString(R.string.dialog_loading), true);
    }

    @Override
    public void dismWaitingDialog() {
        loadingDialog.hide();
    }

    /**
     * Shows the hint view for a network error code: 1 no network, 2 network error, 3 data error,
     * 4 data parse error, 5 no data.
     */
    public void showDataOrNet(int type) {
        if (rlHintView == null || tvHint == null) {
            return;
        }
        rlHintView.setVisibility(View.VISIBLE);
        // The no-data icon is the default; only code 1 swaps in the no-connection icon, so
        // showDataOrNet(2) shows the network-failure text with the no-data icon.
        Drawable drawable = ContextCompat.getDrawable(MyApplication.getAppContext(), R.mipmap.document_ico_nodata);
        switch (type) {
            case 1:
                tvHint.setText(R.string.hint_no_net);
                drawable = ContextCompat.getDrawable(MyApplication.getAppContext(), R.mipmap.document_ico_noconnection);
                break;
            case 3:
                tvHint.setText(R.string.network_code_error_data_fail);
                break;
            case 4:
                tvHint.setText(R.string.network_code_error_data_parase_fail_);
                break;
            case 5:
                tvHint.setText(R.string.hint_no_data);
                break;
            default:
                tvHint.setText(R.string.network_code_error_net_fail);
                break;
        }
        // The icon is drawn above the text, with 30 pixels between them.
        tvHint.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        tvHint.setCompoundDrawablePadding(30);
    }

    public void dismissDataOrNet() {
        if (rlHintView != null && rlHintView.getVisibility() == View.VISIBLE) {
            rlHintView.setVisibility(View.GONE);
        }
    }

    public void showNoData() {
        showDataOrNet(5);
    }

    /**
     * Same as showNoData: the hint with code 5.
     */
    public void showEmpty() {
        showNoData();
    }

    @Override
    public void onNetError(NetError error) {
        // Screens that call super get the waiting dialog closed on both outcomes.
        dismWaitingDialog();
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        dismWaitingDialog();
    }

    public void callStop() {
    }

    public void callDestroy() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        interfacesBean = StringUtil.getInterfacesBean();
    }

    @Override
    protected void onStop() {
        super.onStop();
        callStop();
    }

    @Override
    protected void onDestroy() {
        // callDestroy runs first, while the views are still bound and the screen's requests are
        // still live.
        callDestroy();
        // requests still running for this screen are cancelled; their late answers are dropped
        NetworkClient.cancelCallbacks(this);
        loadingDialog.forceDismiss();
        // Null only if onCreate stopped before ButterKnife.bind.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
