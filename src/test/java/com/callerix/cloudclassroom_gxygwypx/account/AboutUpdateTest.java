/*
 * Robolectric test of the About screen's update check against the test server's "latest_version"
 * record, reached from the settings row of the learning centre. The handler for the version-check
 * route is wrapped to count the answers, and the test changes the live record between checks. With
 * the record as first served, no dialog appears. A higher version_code gives an optional offer
 * that cancel dismisses. A min_version_code of 2 gives a forced offer with no cancel button.
 * Confirming the forced offer ends in the failure toast, one recorded download and no app.apk left
 * in the cache.
 */
package com.callerix.cloudclassroom_gxygwypx.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.AppDriver;
import com.callerix.cloudclassroom_gxygwypx.ui.AboutActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.SetActivity;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.http.NetworkClient;
import app.util.FileUtils;
import server.BackendServer;

/** About shows the version; its check finds no, an optional or a forced update; an update not signed like the app is deleted. */
@RunWith(RobolectricTestRunner.class)
public class AboutUpdateTest {
    /**
     * Counts the answers to the version check. The wrapper below increments it, and checkVersion
     * waits for it to reach each expected total.
     */
    private final AtomicInteger answers = new AtomicInteger();

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    @After
    public void tearDown() {
        AppDriver.stopServer();
    }

    @Test
    public void checksForUpdatesAndDeletesAForeignOne() {
        // Logs in as zhangsan, opens the learning centre and taps its settings row.
        SetActivity set = (SetActivity) AccountFlow.learnCenterRow(AccountFlow.loginMain("zhangsan", "123456"), R.id.rl_set);
        AppDriver.click(set, R.id.rl_about);
        AboutActivity about = (AboutActivity) AppDriver.open(AppDriver.nextStarted());
        assertEquals("1.0.0", about.tvAppVersion.getText().toString());
        String path = "/device/version_check.do";
        BackendServer.Handler check = AppDriver.server.routes.get(path);
        // Counts each request and then delegates to the old handler, so the answer the app gets is
        // unchanged.
        AppDriver.server.routes.put(path, (p, r) -> {
            answers.incrementAndGet();
            return check.handle(p, r);
        });
        // The JsonObject held in the server's data, not a copy, so each addProperty below changes
        // the next answer.
        JsonObject latest = AppDriver.server.data.getAsJsonObject("latest_version");

        String offer = BackendServer.str(latest, "message");
        // The first check, with the record as served, shows neither the update offer nor the
        // "already latest" dialog.
        checkVersion(about, 1);
        assertNull(AccountFlow.shownDialog(offer));
        assertNull(AccountFlow.shownDialog("已是最新版本"));

        // A version_code of 2 makes the second check offer an update that cancel can dismiss.
        latest.addProperty("version_code", 2);
        checkVersion(about, 2);
        Dialog optional = AccountFlow.dialog(offer);
        AccountFlow.tap(optional, R.id.cancel_btn);
        assertFalse(optional.isShowing());

        // A min_version_code of 2 makes the offer forced: cancel is hidden and the dialog cannot
        // be cancelled.
        latest.addProperty("min_version_code", 2);
        checkVersion(about, 3);
        Dialog forced = AccountFlow.dialog(offer);
        assertEquals(View.GONE, forced.findViewById(R.id.cancel_btn).getVisibility());
        assertFalse(shadowOf(forced).isCancelable());
        // Confirming downloads the file, then the failure toast appears, the download count
        // reaches 1, no app.apk remains and no installer is started.
        AccountFlow.tap(forced, R.id.confirm_btn);
        AccountFlow.toast(about.getString(R.string.hint_app_update_failure));
        assertEquals(1, BackendServer.num(latest, "downloads"));
        assertFalse(new File(FileUtils.getExternalCacheDir2(), "app.apk").exists());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Taps the version row and waits until the app has handled the stand-in's answer. */
    private void checkVersion(AboutActivity about, int count) {
        // The answer count is cumulative, so calls must pass 1, 2, 3 in order. The wait also needs
        // the app's callback list for this request to be empty, which means the answer was handled
        // and not only received.
        AppDriver.click(about, R.id.tv_app_version);
        AppDriver.waitFor("the version answer", () -> answers.get() == count
                && NetworkClient.callbacks.getOrDefault(about.appRequest, Collections.emptyList()).isEmpty());
    }
}
