/*
 * Scans QR codes with the camera and acts on the decoded text. initViewData asks for camera
 * permission (request code 800) and configures the scanner only once permission is held.
 * onScannerCompletion sends the text down one of five branches, checked in order: a login link
 * with a "qrcode" parameter asks for confirmation and then posts a login request; "GXY" text in
 * the gwypx flavors posts a sign-in. A web link opens a browser screen when no toolbox was passed,
 * plain text is posted to the toolbox URL when one was, and anything else gets a hint toast. A
 * successful request closes the screen, and an error restarts the preview so the user can scan
 * again.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import app.http.NetError;
import app.http.NetResponse;
import app.http.NetworkClient;
import app.http.RequestFactory;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.ClazzBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JBoxBean;
import com.mylhyl.zxing.scanner.ScannerView;
import com.mylhyl.zxing.scanner.OnScannerCompletionListener;
import com.mylhyl.zxing.scanner.ScannerOptions;

import app.ui.MessageDialog;

import app.util.AppConfig;
import app.util.ToastUtil;

/**
 * Function:扫一扫
 */
public class ScannerActivity extends BaseActivity implements OnScannerCompletionListener {
    @BindView(R.id.scanner_view)
    public ScannerView scannerView;
    public JBoxBean.BoxBean box;

    //打开扫一扫
    public static void startScanner(Context mContext, String title, int noticeId) {
        // Launching without a box leaves box null, so link scans open a web page and plain-text
        // scans only show the hint.
        Intent intent = new Intent(mContext, ScannerActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", noticeId);
        mContext.startActivity(intent);
    }

    //带工具箱信息打开扫一扫
    public static void startScannerWithBox(Context mContext, String title, int noticeId, ClazzBean clazzBean1, JBoxBean.BoxBean box) {
        // With a box, plain-text scans are posted to box.tool_url, and link scans fall through to
        // the hint toast.
        Intent intent = new Intent(mContext, ScannerActivity.class);
        intent.putExtra("box", box);
        intent.putExtra("classbean", clazzBean1);
        intent.putExtra("title", title);
        intent.putExtra("type", noticeId);

        mContext.startActivity(intent);
    }

    @Override
    public void initViewData() {
        // 请求CAMERA权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // 申请权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 800);
        } else {
            // The scanner is configured here only when permission is already granted; otherwise
            // onRequestPermissionsResult does it after the user agrees.
            initScanner();
        }
        tvTitleBar.setText(getIntent().getStringExtra("title"));

        // box is read here and stays null when the launch did not include one;
        // onScannerCompletion's branches depend on that.
        box = (JBoxBean.BoxBean) getIntent().getSerializableExtra("box");
    }

    public void initScanner() {
        //新建一个扫描监听
        scannerView.setOnScannerCompletionListener(this);
        // Restricts decoding to QR codes, colors the frame with the theme color, and shows no tip
        // text.
        ScannerOptions.Builder builder = new ScannerOptions.Builder().setLaserLineColor(Color.RED)
                .setFrameStrokeWidth(2.0F)
                .setScanMode(BarcodeFormat.QR_CODE)
                .setFrameCornerColor(MyApplication.getColorCompat(R.color.colorMainTone))
                .setFrameStrokeColor(MyApplication.getColorCompat(R.color.colorMainTone))
                .setLaserLineColor(MyApplication.getColorCompat(R.color.colorMainTone))
                .setTipText("")
                .setTipTextSize(19)
                .setTipTextColor(Color.WHITE);

        //设置扫描器属性
        scannerView.setScannerOptions(builder.build());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scanner;
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onResume() {
        // The scanner view gets the lifecycle events first so its preview follows the activity.
        scannerView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        scannerView.onPause();
        super.onPause();
    }

    @Override
    public void onScannerCompletion(Result result, ParsedResult parsedResult, Bitmap bitmap) {
        // Branch order matters: a login link is matched before the GXY prefix, and a link-typed
        // result with a box set matches neither the web-page nor the text branch.
        String barcodeResult = result.getText();
        if (barcodeResult.contains(interfacesBean.download) && barcodeResult.contains("qrcode")) {
            Uri data = Uri.parse(barcodeResult);
            // For text containing the download value with the query "qrcode=abc&title=T", qrcode
            // becomes "abc" and the dialog shows "T".
            final String qrcode = data.getQueryParameter("qrcode");
            String title = data.getQueryParameter("title");
            Dialog dialog = new MessageDialog.MessageDialogBuilder(this).setTitle(R.string.tv_tip).setMessage(title)
                    .setPositiveButton(
                            R.string.btn_confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //登录
                                    NetworkClient.getInstance().postWithSignature(36865,
                                            RequestFactory.qrCodeRequest(interfacesBean.login_checkCodeLogin, qrcode), ScannerActivity.this);
                                    dialog.dismiss();
                                }
                            }
                    ).setNegativeButton(
                            R.string.btn_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }
                    ).create();
            // The dialog cannot be dismissed by back or outside taps, so the user must choose
            // confirm or cancel.
            dialog.setCancelable(false);
            dialog.show();
        } else if (barcodeResult.startsWith("GXY") && (AppConfig.getAppFlavor().equals("gwypx_phone") || AppConfig.getAppFlavor().equals("gwypx_pad"))) {
            //公需扫二维码签到
            NetworkClient.getInstance().postWithSignature(36865, RequestFactory.qrCodeScanRequest(
                    interfacesBean.toolbox_class_sign, barcodeResult), this);
        } else if (box == null && (parsedResult.getType() == ParsedResultType.URI || barcodeResult.startsWith("http"))) {
            //打开网页
            Intent intent = new Intent(this, BaseWebActivity.class);
            // The web screen gets the scanned text as its URL, and the scanner closes so back does
            // not return to it.
            intent.putExtra("url", barcodeResult);
            intent.putExtra("title", "网页");
            startActivity(intent);
            finish();
        } else if (box != null && parsedResult.getType() == ParsedResultType.TEXT) {
            //向服务器端报文扫描结果
            NetworkClient.getInstance().postWithSignature(36865, RequestFactory.qrCodeScanRequest(
                    box.tool_url, barcodeResult), this);
        } else {
            ToastUtil.show(getString(R.string.hint_scanner_qr_code));
        }
        // Every branch restarts the preview after 1000 ms, including the ones that opened a dialog
        // or started a request.
        scannerView.restartPreviewAfterDelay(1000L);
    }

    @Override
    public void onNetError(NetError error) {
        super.onNetError(error);
        ToastUtil.show(error.message);
        // After a failed request the preview restarts so the user can scan again without leaving.
        scannerView.restartPreviewAfterDelay(1000L);
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        // Both branches toast the server message and close the scanner, so any successful request
        // ends the screen.
        if (response.requestCode == 36865) {
            ToastUtil.show(response.message);
            finish();
        } else {
            ToastUtil.show(response.message);
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 800) {
            // A denial only shows a toast; initScanner never runs, so no scan completes until the
            // screen is opened again with permission.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initScanner();
            } else {
                // Permission Denied
                Toast.makeText(getApplicationContext(), R.string.camera_permission_required, Toast.LENGTH_LONG).show();
            }
        }
    }
}
