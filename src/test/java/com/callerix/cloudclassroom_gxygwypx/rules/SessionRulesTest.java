/*
 * Checks AppSession defaults and persistence, plus StringUtil and NetworkClient helpers, with no
 * server running. Resetting AppSession.instance before each test makes getInstance build a new
 * session. The definitions test shows that a new session still reads values put by an earlier one.
 * The other tests cover interface URLs parsed from the stored config JSON, the mobile-data flag,
 * form field checks and status parsing.
 */
package com.callerix.cloudclassroom_gxygwypx.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.http.NetworkClient;
import app.util.AppSession;
import app.util.StringUtil;

/** The session's defaults and the StringUtil checks that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class SessionRulesTest {
    @Before
    public void setUp() {
        // Drops the singleton so the next getInstance builds a new session; stored values survive
        // this.
        AppSession.instance = null;
    }

    @Test
    public void interfacesAreEmptyUntilAConfigFileIsStored() {
        // With no interfaceJson stored, getInterfaces returns an object whose login is null rather
        // than failing.
        assertNull(StringUtil.getInterfaces().login);
        AppSession.getInstance().putString("interfaceJson",
                "{\"status\":1,\"interfaces\":{\"login\":\"https://learning.example/device/login.do\"}}");
        assertEquals("https://learning.example/device/login.do", StringUtil.getInterfaces().login);
    }

    @Test
    public void definitionsAreTwoUntilChosenAndTheChoiceOutlivesTheSession() {
        // Both settings default to 2 when nothing has been put.
        assertEquals(2, (int) AppSession.getInstance().getDefinitionDownload());
        assertEquals(2, (int) AppSession.getInstance().getDefinitionPlay());
        AppSession.getInstance().putInt("definition_download", 3);
        AppSession.getInstance().putInt("definition_play", 1);
        // Dropping the instance mid-test shows that the choices are persisted, not just held in
        // memory.
        AppSession.instance = null;
        assertEquals(3, (int) AppSession.getInstance().getDefinitionDownload());
        assertEquals(1, (int) AppSession.getInstance().getDefinitionPlay());
    }

    @Test
    public void mobileDataIsWarnedAboutUntilTheUserAllowsIt() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
        // On LTE, the method returns true while mobile_download is unset and false once it is put
        // to true.
        assertTrue(NetworkClient.isMobileNetworkUsable());
        AppSession.getInstance().putBoolean("mobile_download", true);
        assertFalse(NetworkClient.isMobileNetworkUsable());
    }

    @Test
    public void formsRefuseEmptyFieldsAndMalformedPhonesAndEmails() {
        assertTrue(StringUtil.anyEmpty("zhangsan", ""));
        assertFalse(StringUtil.anyEmpty("zhangsan", "123456"));
        assertTrue(StringUtil.isPhoneNumber("13800000001"));
        // Ten digits fail, and so do eleven characters that include a letter; the accepted case is
        // eleven digits.
        assertFalse(StringUtil.isPhoneNumber("1380000000"));
        assertFalse(StringUtil.isPhoneNumber("1380000000a"));
        assertTrue(StringUtil.isEmail("zhang.san@163.com"));
        // An address without "@" is rejected.
        assertFalse(StringUtil.isEmail("zhangsan163.com"));
    }

    @Test
    public void onlyStatusOneIsSuccess() {
        assertTrue(StringUtil.isSuccess("{\"status\":1,\"message\":\"\"}"));
        assertFalse(StringUtil.isSuccess("{\"status\":0,\"message\":\"用户名或密码错误\"}"));
        // An empty string is reported as not a success, without throwing.
        assertFalse(StringUtil.isSuccess(""));
    }
}
