/*
 * Loads a page URL from the launching intent into a WebView, first fetching the server time when a
 * time endpoint is configured so the URL can carry a signature built from it. A chrome client
 * turns page alerts and confirms into native dialogs, shows a waiting dialog while load progress
 * is at or below 20, and sends file-input requests to a system image picker whose result comes
 * back through onActivityResult. Downloads open in an external app, and page script can close the
 * activity through the object named android_callback. If the time request fails, the unsigned URL
 * is loaded.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import app.http.NetError;
import app.http.NetResponse;
import app.http.NetworkClient;
import app.http.RequestFactory;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.BlendBean;
import com.callerix.cloudclassroom_gxygwypx.view.WebViewHelper;

import widget.ImagePopup;
import app.ui.LoadingDialog;

import java.util.List;

import app.util.GsonHolder;
import app.util.ScreenUtils;
import app.util.StringUtil;
import app.util.UrlSigner;

/**
 * Web page activity that signs its URL with the server time before loading it.
 */
@SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
public class RegisterWebActivity extends BaseActivity {

    @BindView(R.id.webView)
    public WebView webView;

    // Created in initViewData and released in callDestroy.
    public WebViewHelper webViewHelper;
    public String url = "";
    public ValueCallback<Uri> uploadCallback;
    // Held between onShowFileChooser and the picker result, then cleared after delivering so the
    // page gets one answer per request.
    public ValueCallback<Uri[]> filePathCallback;

    public ImagePopup imagePicker;
    public List<String> imageUrls;
    public int selectedIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initRetrievingData() {
    }

    @Override
    public void callDestroy() {
        super.callDestroy();
        webViewHelper.recycler();
        webViewHelper = null;
    }

    /**
     * JavaScript bridge used by web pages to close the current activity.
     */
    public class JsBridge {
        /**
         * Exposed to page script as android_callback.call(), which closes this activity.
         */
        @JavascriptInterface
        public void call() {
            finish();
        }
    }

    // A failed time request still shows the page, only unsigned.
    @Override
    public void onNetError(NetError netError) {
        super.onNetError(netError);
        webView.loadUrl(url);
    }

    @Override
    public void onNetSuccess(NetResponse netResponse) {
        super.onNetSuccess(netResponse);
        dismissDataOrNet();
        // Only request code 16, the server-time fetch, leads to signing; any other reply loads the
        // plain URL.
        if (netResponse.requestCode == 16) {
            BlendBean mSystemTimeRet = GsonHolder.getGson().fromJson(netResponse.result, BlendBean.class);
            // server time + "." + md5(user id + uuid + server time)
            String sign = mSystemTimeRet.system_time + "." + ScreenUtils.Md5Util.md5(MyApplication.getLoginUserId() + MyApplication.getUserBean().uuid + mSystemTimeRet.system_time);
            webView.loadUrl(UrlSigner.appendSignature(url, sign));
        } else {
            webView.loadUrl(url);
        }
    }

    // Back always closes the activity instead of moving back in the WebView history.
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void initViewData() {
        webViewHelper = new WebViewHelper(this, webView);
        webViewHelper.build();
        url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        tvTitleBar.setText(title);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView v, String url, String message, JsResult result) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(v.getContext());
                dialog.setTitle(activity.getResources().getString(R.string.app_name)).setMessage(message)
                        .setPositiveButton(R.string.btn_confirm, null);
                dialog.setCancelable(false);
                dialog.create().show();
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView v, String url, String message, final JsResult result) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(v.getContext());
                dialog.setTitle(activity.getResources().getString(R.string.app_name)).setMessage(message)
                        .setPositiveButton(R.string.btn_confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        }).setNeutralButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.cancel();
                            }
                        });
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        result.cancel();
                    }
                });
                dialog.create().show();
                dialog.setCancelable(false);
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Skipped once the activity is gone or finishing, so no dialog is shown on a
                // closing window.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                LoadingDialog progressDialog = getLoadingCustom();
                // At 20 or below the waiting dialog is shown, but only if the loading dialog
                // exists and is not already showing; any higher value, such as 21 or 100, hides
                // it.
                if (newProgress <= 20) {
                    if (progressDialog != null && !progressDialog.isShowing()) {
                        showWaitingDialog();
                        webView.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                            }
                        }, 7000);
                    }
                } else {
                    dismWaitingDialog();
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                RegisterWebActivity.this.filePathCallback = filePathCallback;
                openImageChooser();
                return true;
            }
        });

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are not handled inside the WebView; the URL is handed to an external
                // app.
                openInBrowser(url);
            }
        });
        webView.addJavascriptInterface(new JsBridge(), "android_callback");


        // Without a configured time endpoint the URL loads unsigned at once; otherwise loading
        // waits for request 16 to answer in onNetSuccess or onNetError.
        if (StringUtil.isEmpty(interfacesBean.system_time)) {
            webView.loadUrl(url);
        } else {
            NetworkClient.getInstance().getDirect(16, RequestFactory.plainRequest(interfacesBean.system_time), this);
        }

    }

    public final void openInBrowser(String url) {
        // CATEGORY_BROWSABLE limits matches to apps that can be opened from a link.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No installed app can open this URL; the download is skipped.
        }
    }

    @TargetApi(21)
    public final void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 10000) {
            if (null != filePathCallback) {
                Uri[] results = null;
                if (resultCode == Activity.RESULT_OK) {
                    if (intent != null) {

                        String resultStr = intent.getDataString();
                        ClipData clipData = intent.getClipData();
                        if (clipData != null) {
                            results = new Uri[clipData.getItemCount()];
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                ClipData.Item item = clipData.getItemAt(i);
                                results[i] = item.getUri();
                            }
                        }

                        if (resultStr != null) {
                            results = new Uri[]{Uri.parse(resultStr)};
                        }
                    }
                }
                filePathCallback.onReceiveValue(results);
                filePathCallback = null;
            }
        }
    }

    public final void openImageChooser() {
        // Request code 10000 ties the picker's result to onActivityResult and
        // handleFileChooserResult.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), 10000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode != 10000) {
            return;
        }
        if (this.uploadCallback == null && this.filePathCallback == null) {
            return;
        }
        Uri result = intent == null || resultCode != RESULT_OK ? null
                : intent.getData();
        if (this.filePathCallback != null) {
            handleFileChooserResult(requestCode, resultCode, intent);
        } else if (this.uploadCallback != null) {
            this.uploadCallback.onReceiveValue(result);
            this.uploadCallback = null;
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_right, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                finish();
                break;
            case R.id.iv_right:
                if (imagePicker != null && imageUrls != null && imageUrls.size() > 0) {
                    imagePicker.setSelection(selectedIndex);
                    imagePicker.show();
                }
                break;
        }
    }
}
