/*
 * Shows the maintenance page in a WebView, signing its address with the server time when a time
 * endpoint is configured. Without system_time, or on any network error, the page loads unsigned;
 * otherwise request 16 fetches the time and onNetSuccess builds the signature. The WebView helper
 * is created in initViewData and recycled in callDestroy.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.webkit.WebView;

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
import com.callerix.cloudclassroom_gxygwypx.view.WebViewHelper;

public class MaintenancePageActivity extends BaseActivity {

    @BindView(R.id.webView) public WebView webView;

    public WebViewHelper webViewHelper;

    @Override public int getLayoutId() {
        return R.layout.activity_maintenance_page;
    }

    /**
     * Recycling and then dropping the helper releases the WebView; this relies on initViewData
     * having created the helper first.
     */
    @Override public void callDestroy() {
        super.callDestroy();
        webViewHelper.recycler();
        webViewHelper = null;
    }

    @Override public void initViewData() {
        webViewHelper = new WebViewHelper(this, webView);

        webViewHelper.build();

        if (StringUtil.isEmpty(interfacesBean.system_time)) {
            webView.loadUrl(interfacesBean.under_construction_url);
        } else {
            NetworkClient.getInstance()
                    .getDirect(16, RequestFactory.plainRequest(interfacesBean.system_time), this);
        }
    }


    @Override public void onNetError(NetError error) {
        super.onNetError(error);
        webView.loadUrl(interfacesBean.under_construction_url);
    }

    @Override public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        dismissDataOrNet();
        if (response.requestCode == 16) {
            BlendBean blendBean = GsonHolder.getGson().fromJson(response.responseBody, BlendBean.class);
            // The signature is time, a dot, then md5 of user id + user uuid + time; for time 1000,
            // user id 7 and uuid ab it is 1000. followed by the md5 of 7ab1000.
            StringBuilder builder = new StringBuilder();
            builder.append(blendBean.system_time);
            builder.append(".");
            String Md5uuid = ScreenUtils.Md5Util.md5(MyApplication.getLoginUserId() + MyApplication.getUserBean().uuid + blendBean.system_time);
            builder.append(Md5uuid);
            webView.loadUrl(UrlSigner.appendSignature(interfacesBean.under_construction_url, builder.toString()));
        } else {
            webView.loadUrl(interfacesBean.under_construction_url);
        }
    }

    /**
     * Back only finishes this screen.
     */
    @Override public void onBackPressed() {
        finish();
    }

    @Override public void onPause() {
        super.onPause();
    }
}
