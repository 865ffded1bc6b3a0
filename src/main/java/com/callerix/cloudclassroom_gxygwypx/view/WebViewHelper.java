package com.callerix.cloudclassroom_gxygwypx.view;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

/**
 * Sets up the app's web pages (JavaScript, DOM storage, pages fitted to the screen, zoom, links
 * opened in the same view), goes back in the page history and releases the WebView when its
 * screen is destroyed. type 0: the page fills an activity, so going back from its first page
 * closes the activity; type 1: the page sits in a fragment (a tab), which stays.
 */
public class WebViewHelper {

    public final Activity activity;
    public final WebView webView;
    public final int type;

    public WebViewHelper(Activity activity, WebView webView) {
        this(activity, webView, 0);
    }

    public WebViewHelper(Fragment fragment, WebView webView, int type) {
        this(fragment.getActivity(), webView, type);
    }

    public WebViewHelper(Activity activity, WebView webView, int type) {
        this.activity = activity;
        this.webView = webView;
        this.type = type;
    }

    public void build() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setWebViewClient(new WebViewClient());
    }

    public void webviewGoBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else if (type == 0) {
            activity.finish();
        }
    }

    public void recycler() {
        webView.stopLoading();
        ViewParent parent = webView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(webView);
        }
        webView.removeAllViews();
        webView.destroy();
    }
}
