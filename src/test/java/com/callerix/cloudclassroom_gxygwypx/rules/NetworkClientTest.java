/*
 * Sends real requests through NetworkClient to the test server and checks what a BaseView is
 * handed. Screen keeps every answer and error it receives. send posts a request with a fresh
 * Screen, waits until either list is non-empty, and returns the first error, or null when an
 * answer came. The tests cover the signature added after login, the unsigned request when the time
 * endpoint fails, the error codes for a non-1 status, an empty body and no network, and a finished
 * activity for which nothing is sent and nothing delivered.
 */
package com.callerix.cloudclassroom_gxygwypx.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.AppDriver;
import com.callerix.cloudclassroom_gxygwypx.ui.LoginActivity;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.http.RequestParams;

import app.http.BaseView;
import app.http.NetError;
import app.http.NetResponse;
import app.http.NetworkClient;
import app.http.RequestFactory;
import app.util.AppSession;
import app.util.StringUtil;
import server.BackendServer;

/** The request signature, and what NetworkClient hands a screen for each kind of answer. */
@RunWith(RobolectricTestRunner.class)
public class NetworkClientTest {
    /** A screen as NetworkClient sees it: it keeps what it is handed. */
    static final class Screen implements BaseView {
        /**
         * send polls these sizes while the client fills them, so both lists use a type that is
         * safe for concurrent use.
         */
        final List<NetResponse> answers = new CopyOnWriteArrayList<>();
        final List<NetError> errors = new CopyOnWriteArrayList<>();

        public void onNetError(NetError error) {
            errors.add(error);
        }

        public void onNetSuccess(NetResponse response) {
            answers.add(response);
        }

        /**
         * Always reports the screen as alive; the finished-screen case is tested with a real
         * LoginActivity instead.
         */
        public boolean isCallDestroy() {
            return false;
        }

        public int getLayoutId() {
            return 0;
        }

        public void initViewData() {
        }

        public void dismWaitingDialog() {
        }

        public void showWaitingDialog() {
        }
    }

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    @After
    public void tearDown() {
        AppDriver.stopServer();
    }

    /** The error a screen is handed for the request, or null when it is handed the answer. */
    static NetError send(RequestParams params) {
        Screen screen = new Screen();
        NetworkClient.getInstance().post(1, params, screen);
        AppDriver.waitFor("the answer", () -> screen.answers.size() + screen.errors.size() > 0);
        // An answer takes precedence: errors.get(0) is reached only when no answer arrived, and
        // after the wait that means an error did.
        return screen.answers.isEmpty() ? screen.errors.get(0) : null;
    }

    static RequestParams login(String username, String password) {
        // The URL comes from the server's own route for login, and the trailing argument is an
        // empty string.
        return RequestFactory.loginRequest(AppDriver.server.urlOf("login"), username, password, "");
    }

    @Test
    public void signatureIsTheServersTimeAndTheDigestOfUserUuidAndTime() throws Exception {
        Rules.logIn();
        // Both recorders are installed after logIn, so they capture only the request sent below
        // and the time fetch made for it.
        List<Map<String, Object>> times = Rules.record("system_time");
        List<Map<String, Object>> calls = Rules.record("user_status");
        assertNull(send(RequestFactory.userRequest(StringUtil.getInterfaces().user_status)));
        String time = (String) Rules.answered(times.get(0), "system_time");
        // The expected signature is the server time, a dot, then the lowercase 32-hex MD5 of
        // "10001", the UUID and that same time; with time T this gives T + "." + md5("10001" +
        // UUID_10001 + T).
        assertEquals(time + "." + Rules.md5("10001" + Rules.UUID_10001 + time), calls.get(0).get("signature"));
    }

    @Test
    public void withoutTheServersTimeTheRequestGoesOutUnsigned() {
        Rules.logIn();
        // The time endpoint now throws, and the request is still expected to go out, carrying
        // user_id but no signature key.
        AppDriver.server.on("system_time", (p, r) -> {
            throw new IllegalStateException("clock unavailable");
        });
        List<Map<String, Object>> calls = Rules.record("user_status");
        assertNull(send(RequestFactory.userRequest(StringUtil.getInterfaces().user_status)));
        assertEquals("10001", calls.get(0).get("user_id"));
        assertFalse(calls.get(0).containsKey("signature"));
    }

    @Test
    public void statusOtherThanOneIsErrorThreeWithTheServersMessage() {
        // This password differs from the one logIn uses. The server's status is not 1, so the
        // screen gets errorCode 3 along with the message from the server's body.
        NetError error = send(login("zhangsan", "000000"));
        assertEquals(3, error.errorCode);
        assertEquals("用户名或密码错误", error.message);
    }

    @Test
    public void emptyBodyIsErrorFour() {
        // The route answers with zero bytes, and the client is expected to report code 4 rather
        // than the status-based 3.
        AppDriver.server.routes.put("/device/empty.do", (p, r) -> new BackendServer.Raw("application/json", new byte[0]));
        NetError error = send(RequestFactory.plainRequest("https://" + BackendServer.LEARNING + "/device/empty.do"));
        assertEquals(4, error.errorCode);
    }

    @Test
    public void offlineIsErrorOneHandedOverAtOnce() {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network, the error is read right after post with no wait, so code 1 and
        // the no-network hint must be delivered before post returns.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Screen screen = new Screen();
        NetworkClient.getInstance().post(1, login("zhangsan", "123456"), screen);
        NetError error = screen.errors.get(0);
        assertEquals(1, error.errorCode);
        assertEquals(app.getString(R.string.hint_no_net), error.message);
    }

    @Test
    public void aFinishedScreenSendsNothingAndIsHandedNothing() {
        LoginActivity login = AppDriver.launch(LoginActivity.class);
        // Waits for the stored config, as Rules.logIn does, before the login screen is finished.
        AppDriver.waitFor("the config file", () -> !AppSession.getInstance().getString("interfaceJson", "").isEmpty());
        login.finish();
        List<Map<String, Object>> calls = Rules.record("login");
        // Posted for the finished activity; the recorder installed above must not see this
        // request.
        NetworkClient.getInstance().post(4098, login("zhangsan", "123456"), login);
        // another screen's request, sent after it, is answered
        assertNull(send(login("lisi", "654321")));
        // Only the second request reached the server. userbean stays empty because Screen stores
        // nothing and the finished LoginActivity was handed no answer.
        assertEquals(1, calls.size());
        assertEquals("lisi", calls.get(0).get("username"));
        assertTrue(AppSession.getInstance().getString("userbean", "").isEmpty());
    }
}
