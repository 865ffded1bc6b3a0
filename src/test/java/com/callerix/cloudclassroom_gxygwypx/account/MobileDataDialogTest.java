/*
 * Robolectric test of the mobile-data prompts in DialogActivity. After login, the active network
 * is made a connected LTE mobile network. The download service's binder then starts a type-501
 * prompt, whose confirm finishes the prompt without storing mobile playback. A type-502 prompt
 * stores mobile playback only on confirm: cancel leaves it off.
 */
package com.callerix.cloudclassroom_gxygwypx.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.AppDriver;
import com.callerix.cloudclassroom_gxygwypx.download.DownloadService;
import com.callerix.cloudclassroom_gxygwypx.ui.DialogActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.util.AppSession;

/** On mobile data the download service asks (501); the 502 prompt stores mobile playback on confirm only. */
@RunWith(RobolectricTestRunner.class)
public class MobileDataDialogTest {
    @Before
    public void setUp() {
        // Runs before each test, paired with a teardown that JUnit runs even when the test fails.
        AppDriver.startServer();
        // the prompt's static flag outlives a test's application
        DialogActivity.setDialogShowing(false);
    }

    @After
    public void tearDown() {
        AppDriver.stopServer();
    }

    @Test
    public void asksBeforeUsingMobileData() {
        AccountFlow.loginMain("zhangsan", "123456");
        // Reports a connected LTE mobile network as the active one, so the service sees mobile
        // data.
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
        // a download update on mobile data, with mobile downloads off, stops the downloads and asks
        Robolectric.buildService(DownloadService.class).create().get().binder.showMobileDataDialog();
        // The service starts DialogActivity with type 501.
        Intent ask = AppDriver.nextStarted();
        assertEquals(501, ask.getIntExtra("type", 0));
        DialogActivity player = (DialogActivity) AppDriver.open(ask);
        // The 501 prompt shows the mobile-playback hint, and confirming it only closes the prompt.
        AccountFlow.tap(AccountFlow.dialog(player.getString(R.string.hint_mobile_network_player)), R.id.confirm_btn);
        assertTrue(player.isFinishing());
        // Confirming 501 does not turn mobile playback on.
        assertFalse(AppSession.getInstance().isMobilePlay());

        // Cancel runs first: a confirm first would already have stored the flag and hidden what
        // cancel does.
        assertFalse(answer502(R.id.cancel_btn));
        assertTrue(answer502(R.id.confirm_btn));
    }

    /** Opens the 502 prompt, taps the button and tells whether mobile playback is now stored. */
    private static boolean answer502(int button) {
        // Builds the 502 intent directly and launches DialogActivity with it, without going
        // through the service.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialogActivity.class).putExtra("type", 502);
        DialogActivity prompt = AppDriver.launch(DialogActivity.class, intent);
        AccountFlow.tap(AccountFlow.dialog(prompt.getString(R.string.hint_mobile_network_download)), button);
        assertTrue(prompt.isFinishing());
        // Reads the stored mobile-playback flag after the prompt has finished.
        return AppSession.getInstance().isMobilePlay();
    }
}
