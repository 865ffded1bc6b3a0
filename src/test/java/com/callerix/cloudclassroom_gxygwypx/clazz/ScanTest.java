package com.callerix.cloudclassroom_gxygwypx.clazz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.TextView;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.AppDriver;
import com.callerix.cloudclassroom_gxygwypx.fragment.BoxFragment;
import com.callerix.cloudclassroom_gxygwypx.ui.BaseWebActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.MainActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.ScannerActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Scanning QR codes: the portal's login code, a web address, and a class's sign-in code from its toolbox. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    @Before
    public void setUp() {
        AppDriver.startServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        AppDriver.stopServer();
    }

    /** Holds the QR code of this text before the camera. */
    static void scan(ScannerActivity scanner, String text) throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap frame = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) frame.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        // the scanner takes a new frame a second after its last result
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        scanner.scannerView.decode(frame);
        AppDriver.idle();
    }

    /** The confirmation the app shows (a loading dialog may have opened since). */
    static Dialog confirmation() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.confirm_btn) != null) return dialog;
        }
        throw new AssertionError("no confirmation shown");
    }

    @Test
    public void portalLoginWebAddressAndClassSignIn() throws WriterException {
        MainActivity main = ClassJobs.start();
        AppDriver.idle();
        AppDriver.click(main, R.id.iv_back);
        ScannerActivity scanner = (ScannerActivity) AppDriver.open(AppDriver.nextStarted());

        // the portal's login code: an expired one is refused, the shown one is confirmed and posted
        String portal = "https://learning.example/app/index.html?title=%E7%A1%AE%E8%AE%A4%E7%99%BB%E5%BD%95%E7%BD%91%E9%A1%B5%E7%89%88&qrcode=";
        scan(scanner, portal + "000000");
        confirmation().findViewById(R.id.confirm_btn).performClick();
        ClassJobs.toast("二维码已失效，请在网页上刷新后重新扫描");
        scan(scanner, portal + "7f3a9c");
        Dialog confirm = confirmation();
        assertEquals("确认登录网页版", ((TextView) confirm.findViewById(R.id.message)).getText().toString());
        confirm.findViewById(R.id.confirm_btn).performClick();
        ClassJobs.toast("扫码登录成功，请在网页上继续操作");
        assertTrue(scanner.isFinishing());
        assertEquals("10001", AppDriver.server.find("portal_login_codes", "qrcode", "7f3a9c").get("user_id").getAsString());

        // a web address opens in the app's web page
        AppDriver.click(main, R.id.iv_back);
        ScannerActivity web = (ScannerActivity) AppDriver.open(AppDriver.nextStarted());
        scan(web, "https://www.portal.example/news/1.html");
        Intent page = AppDriver.nextStarted();
        assertEquals(BaseWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://www.portal.example/news/1.html", page.getStringExtra("url"));

        // from the class toolbox a code goes to the tool's URL: sign-in to a lesson
        ScannerActivity sign = (ScannerActivity) AppDriver.open(ToolboxTest.tool(AppDriver.fragment(
                ClassJobs.openClass(ClassJobs.classTab(main), "2024年春季公共管理培训班"), BoxFragment.class).recyclerView, "扫码签到"));
        scan(sign, "SIGN-201-0301B");
        ClassJobs.toast("签到成功：新时代公共管理概论");
        assertTrue(AppDriver.server.find("class_schedule", "sign_code", "SIGN-201-0301B").get("signed").toString().contains("10001"));
    }
}
