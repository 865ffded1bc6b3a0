/*
 * Shows the evaluation page in a WebView. Both initViewData and reloadPage check the network and
 * then call loadEvaluationPage. That method builds url with the user id, installs a client that
 * opens every followed link in BaseWebActivity, and then either loads url at once or first
 * requests the server time under request code 16. onNetSuccess signs url with a token built from
 * that time, while onNetError loads it unsigned, so the page loads either way. releaseWebView also
 * recycles the helper made in initViewData.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import app.http.NetError;
import app.http.NetResponse;
import app.http.NetworkClient;
import app.http.RequestFactory;

import app.util.GsonHolder;
import app.util.ScreenUtils;
import app.util.StringUtil;
import app.util.UrlSigner;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.BlendBean;
import com.callerix.cloudclassroom_gxygwypx.ui.BaseWebActivity;
import com.callerix.cloudclassroom_gxygwypx.view.WebViewHelper;

public class ExamCenterFragment extends BaseWebFragment {
    @BindView(R.id.webView)
    public WebView webView;

    /**
     * Shared between loadEvaluationPage and the network callbacks; it is assigned before the time
     * request is sent, so the callbacks always see the current address.
     */
    public String url = "";
    public WebViewHelper webViewHelper2;

    @Override
    public void releaseWebView() {
        super.releaseWebView();
        // Requires the helper built in initViewData; the field is nulled so the helper is released
        // only once.
        webViewHelper2.recycler();
        webViewHelper2 = null;
    }

    @Override
    public void initViewData() {

        hideHintView();

        webViewHelper2 = new WebViewHelper(this, webView, 1);
        webViewHelper2.build();

        tvTitleBar.setText(R.string.tab_test_center);
        // The back arrow is hidden because this screen is shown as a tab.
        ivBack.setVisibility(View.INVISIBLE);

        if (NetworkClient.isNetworkAvailable()) {
            loadEvaluationPage();
        } else {
            showNoNetworkView();
        }
    }

    @Override
    public void reloadPage() {
        hideHintView();

        if (NetworkClient.isNetworkAvailable()) {
            loadEvaluationPage();
        } else {
            showNoNetworkView();
        }
    }

    @Override
    public void onNetError(NetError error) {
        super.onNetError(error);
        // On a failed time request the page is still loaded, just without a signature.
        webView.loadUrl(url);
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        hideHintView();

        // Code 16 matches the time request sent by loadEvaluationPage. The token is system_time, a
        // dot, then the MD5 of login user id + uuid + system_time, appended to url; any other code
        // loads url unchanged.
        if (response.requestCode == 16) {
            BlendBean blendBean = GsonHolder.getGson().fromJson(response.body, BlendBean.class);

            String mToken = blendBean.system_time + "." + ScreenUtils.Md5Util.md5(MyApplication.getLoginUserId() + MyApplication.getUserBean().uuid + blendBean.system_time);
            webView.loadUrl(UrlSigner.appendSignature(url, mToken));
        } else {
            webView.loadUrl(url);
        }
    }

    /**
     * 打开系统测试页面
     */
    public void loadEvaluationPage() {
        url = interfacesBean.evaluation + "?user_id=" + MyApplication.getLoginUserId();

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load rather than proceeding.
                handler.cancel();
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                String title = uri.getQueryParameter("title");

                title = TextUtils.isEmpty(title) ? getString(R.string.tab_test_center) : title;

                Intent intent2 = new Intent(activity, BaseWebActivity.class);
                intent2.putExtra("url", url);
                intent2.putExtra("title", title);
                startActivity(intent2);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });

        // Without a configured time endpoint the page loads unsigned right away; otherwise the
        // result of the time request arrives later in onNetSuccess or onNetError, which load the
        // page.
        if (StringUtil.isEmpty2(interfacesBean.system_time)) {
            webView.loadUrl(url);
        } else {
            NetworkClient.getInstance().getDirect(16, RequestFactory.plainRequest(interfacesBean.system_time), this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }
}
