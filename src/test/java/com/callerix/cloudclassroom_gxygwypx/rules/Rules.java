package com.callerix.cloudclassroom_gxygwypx.rules;

import android.app.Activity;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.AppDriver;
import com.callerix.cloudclassroom_gxygwypx.ui.LoginActivity;

import java.math.BigInteger;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util.AppSession;
import server.BackendServer;

/** Shared by the rule tests: a real login through the server stand-in, what an endpoint receives, an MD5. */
final class Rules {
    static final String UUID_10001 = "5f0c1e2a9b7d4c3e8a6f1b2c3d4e5f60";

    private Rules() {
    }

    /** Logs zhangsan (user 10001) in on the login screen, which first stores the config file. */
    static void logIn() {
        Activity login = AppDriver.launch(LoginActivity.class);
        AppDriver.waitFor("the config file", () -> !AppSession.getInstance().getString("interfaceJson", "").isEmpty());
        AppDriver.type(login, R.id.et_username, "zhangsan");
        AppDriver.type(login, R.id.et_password, "123456");
        AppDriver.click(login, R.id.tv_login);
        AppDriver.nextStarted();
    }

    /** Each request the named endpoint gets from now on: its parameters, and its answer under "answer". */
    static List<Map<String, Object>> record(String name) {
        String path = URI.create(AppDriver.server.urlOf(name)).getPath();
        BackendServer.Handler endpoint = AppDriver.server.routes.get(path);
        List<Map<String, Object>> seen = new CopyOnWriteArrayList<>();
        AppDriver.server.routes.put(path, (p, r) -> {
            Object answer = endpoint.handle(p, r);
            Map<String, Object> call = new HashMap<>(p);
            call.put("answer", answer);
            seen.add(call);
            return answer;
        });
        return seen;
    }

    /** A value of the answer to a recorded request. */
    static Object answered(Map<String, Object> call, String key) {
        return ((Map<?, ?>) call.get("answer")).get(key);
    }

    static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
