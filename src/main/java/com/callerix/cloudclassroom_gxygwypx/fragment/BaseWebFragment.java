package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.view.WebViewHelper;

public class BaseWebFragment extends BaseFragment {

    @BindView(R.id.webView)
    public WebView webView;
    public WebViewHelper webViewHelper;

    @Override
    public void initViewData() {
        hideHintView();
        webViewHelper = new WebViewHelper(this, webView, 1);
        webViewHelper.build();

        // ivBack is an optional binding, so this needs iv_back in activity_web_view.
        ivBack.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    /**
     * Reloads the page; tapping the hint view retries this way.
     */
    public void reloadPage() {
        hideHintView();
        webView.reload();
    }

    @Override
    public void onRetry() {
        reloadPage();
    }

    public void showNoNetworkView() {
        showNoNetHint();
    }

    /**
     * Releases the WebView when the fragment goes away (a subclass with its own helper leaves
     * this one unset).
     */
    public void releaseWebView() {
        if (webViewHelper != null) {
            webViewHelper.recycler();
            webViewHelper = null;
        }
    }

    @Override
    public void releaseOnPause() {
        releaseWebView();
    }
}
