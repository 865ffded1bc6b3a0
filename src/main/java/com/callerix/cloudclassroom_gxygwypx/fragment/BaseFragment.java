/*
 * Gives the app's fragments a shared setup and teardown. onCreateView builds or reuses a root
 * view, binds the optional title and hint views, caches session data and calls the subclass's
 * initViewData, then starts interface and user-status checks. A hint panel shows error or empty
 * states, and tapping it hides the panel and calls onRetry. onStop, onDestroyView and onDestroy
 * are final, so subclasses hook in through initViewData, getRootView, getLayoutId, onRetry and
 * releaseOnPause. onDestroy unregisters from the event bus and releases the view binding.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import app.http.AppUpdatePresenter;
import app.http.BaseView;
import app.http.NetError;
import app.http.NetResponse;
import app.ui.LoadingDialog;
import app.util.AppSession;
import app.util.StringUtil;
import com.callerix.cloudclassroom_gxygwypx.bean.InterfaceJsonBean;

import event.EventBusHelper;

/**
 * 基础Fragment
 */
public abstract class BaseFragment extends Fragment implements BaseView {
    /**
     * These six views are optional: each stays null when the layout lacks its id.
     */
    @BindView(R.id.iv_back)
    @Nullable
    public ImageView ivBack;
    @BindView(R.id.iv_right)
    @Nullable
    public ImageView ivRight;
    @BindView(R.id.tv_title_bar)
    @Nullable
    public TextView tvTitleBar;
    @BindView(R.id.tv_right)
    @Nullable
    public TextView tvRight;
    @BindView(R.id.tv_hint)
    @Nullable
    public TextView tvHint;
    @BindView(R.id.rl_hint_view)
    @Nullable
    public RelativeLayout rlHintView;

    public LayoutInflater layoutInflater;

    public AppSession appSettings;

    /**
     * Refreshed from StringUtil on each view creation and again on each onStart.
     */
    public InterfaceJsonBean.InterfacesBean interfacesBean;


    public Activity activity;
    public Unbinder unbinder;

    /**
     * Kept across view recreation, so onCreateView can return the same tree again.
     */
    public View rootView;
    public LoadingDialog loadingDialog;

    /**
     * 释放 Fragment视图 Binding，以及EventBus
     */
    public void releaseBinding() {
        // Called from onDestroy; the unbinder is still null if onCreateView never ran.
        EventBusHelper.unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void hideHintView() {
        if (rlHintView != null) {
            if (rlHintView.getVisibility() == View.VISIBLE) {
                rlHintView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 是否即将销毁
     *
     * @return Activity正在结束或Fragment已分离时为true
     */
    @Override
    public boolean isCallDestroy() {
        boolean isActivityFinish = false;
        if (getActivity() != null) {
            isActivityFinish = getActivity().isFinishing();
        }
        // True when the host activity is finishing, or when the fragment is detached or no longer
        // added; with no activity, only the fragment checks count.
        return isActivityFinish || isDetached() || !isAdded();
    }

    /**
     * 显示提示信息
     *
     * @param type 1无网络 2网络错误 3数据错误 4数据解析错误 5无数据
     */
    public void showHint(int type) {
        // Uses rlHintView and tvHint without null checks, so the layout must contain both ids.
        // Every type starts with the no-data icon and only type 1 swaps it; unknown types show the
        // network-failure text.
        rlHintView.setVisibility(View.VISIBLE);
        Drawable drawable = ContextCompat.getDrawable(MyApplication.getAppContext(), R.mipmap.document_ico_nodata);
        switch (type) {
            case 1:
                tvHint.setText(R.string.hint_no_net);
                drawable = ContextCompat.getDrawable(MyApplication.getAppContext(),
                    R.mipmap.document_ico_noconnection);
                break;
            case 2:
                tvHint.setText(R.string.network_code_error_net_fail);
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

        tvHint.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        // Places the icon above the text, with 30 pixels between them.
        tvHint.setCompoundDrawablePadding(30);
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        layoutInflater = inflater;

        // A reused root still attached to its previous parent must be detached first, or adding it
        // to the new container throws IllegalStateException.
        if (rootView != null) {
            ViewParent parent = rootView.getParent();
            if (parent != null) {
                ViewGroup viewGroup = (ViewGroup) parent;
                viewGroup.removeView(rootView);
            }
        }

        // getRootView returns the cached root unless a subclass overrides it; a layout is inflated
        // only when that is null and getLayoutId is positive.
        rootView = getRootView();

        if (rootView == null&&getLayoutId()>0) {
            // With a null parent, the root's own layout parameters from the XML are not applied.
            rootView = inflater.inflate(getLayoutId(), null);
        }

        unbinder = ButterKnife.bind(this, rootView);
        loadingDialog = new LoadingDialog(getContext());
        activity = getActivity();
        appSettings = AppSession.getInstance();
        interfacesBean = StringUtil.getInterfacesBean();

        initViewData();

        if (tvHint != null) {
            tvHint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rlHintView.setVisibility(View.GONE);
                    onRetry();
                }
            });
        }

        // Both presenter calls run on every view creation, including a recreation that reuses the
        // cached root.
        new AppUpdatePresenter(activity).loadInterfaces();

        new AppUpdatePresenter(activity).checkUserStatus();

        return rootView;
    }

    public View getRootView() {
        return rootView;
    }

    public LoadingDialog getLoadingDialog() {
        return loadingDialog;
    }

    /**
     * 重试操作
     */
    public void onRetry() {

    }

    public void showNoDataHint() {
        showHint(5);
    }

    public void showNoNetHint() {
        showHint(1);
    }

    public void showErrorHint() {
        // Type 4 shows the data-parse error text.
        showHint(4);
    }

    @Override
    @Deprecated
    public final void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        interfacesBean = StringUtil.getInterfacesBean();
    }

    @Override
    public void onPause() {
        super.onPause();
        // releaseOnPause runs only when isCallDestroy reports teardown, so an ordinary pause keeps
        // resources.
        if (isCallDestroy()) {
            releaseOnPause();
        }
    }

    public void releaseOnPause() {

    }

    @Deprecated
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Deprecated
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The binding and the event bus are released here rather than in onDestroyView, so the
        // views stay bound across view recreation until the fragment itself is destroyed.
        releaseBinding();
    }

    @Override
    public void showWaitingDialog() {
        loadingDialog.showWithMessage(getResources().getString(R.string.dialog_loading), true);
    }

    @Override
    public void dismWaitingDialog() {
        loadingDialog.hide();
    }

    @Override
    public void onNetError(NetError error) {
        // Any network result, success or error, hides the hint panel.
        hideHintView();
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        hideHintView();
    }
}
