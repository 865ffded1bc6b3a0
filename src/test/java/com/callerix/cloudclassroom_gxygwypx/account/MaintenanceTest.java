/*
 * Robolectric test of the maintenance switch. With "under_construction" set to "1" in the server
 * data, the home tab's config refresh after login starts MaintenancePageActivity. Its WebView
 * loads the maintenance URL with a signature made from the user id, a fixed string and a time.
 * With the flag back at "0" and the maintenance intent listed as an app task, launching the splash
 * leads back to WelcomeActivity.
 */
package com.callerix.cloudclassroom_gxygwypx.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.callerix.cloudclassroom_gxygwypx.AppDriver;
import com.callerix.cloudclassroom_gxygwypx.ui.MaintenancePageActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.WelcomeActivity;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppTask;

/** The config refresh: maintenance switches the app to the signed maintenance page, and back to the start after. */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceTest {
    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    @After
    public void tearDown() {
        AppDriver.stopServer();
    }

    @Test
    public void maintenanceShowsTheSignedPageThenReturnsToTheStart() throws Exception {
        // Set before login, so the home tab's refresh reads the maintenance flag.
        AppDriver.server.data.addProperty("under_construction", "1");
        // the main screen's home tab refreshes the config file
        AccountFlow.loginMain("zhangsan", "123456");
        Intent next = AppDriver.nextStarted();
        assertEquals(MaintenancePageActivity.class.getName(), next.getComponent().getClassName());
        MaintenancePageActivity page = (MaintenancePageActivity) AppDriver.open(next);
        AppDriver.waitFor("the page", () -> shadowOf(page.webView).getLastLoadedUrl() != null);
        // The loaded URL takes the form prefix + time + "." + hash.
        String prefix = AppDriver.server.urlOf("under_construction_url") + "?signature=";
        // The time is the part after the prefix and before the first dot.
        String time = shadowOf(page.webView).getLastLoadedUrl().substring(prefix.length()).split("\\.")[0];
        // The signature is the MD5 of the user id "10001", the fixed string and the time, encoded
        // as UTF-8.
        byte[] md5 = MessageDigest.getInstance("MD5").digest(("10001" + "5f0c1e2a9b7d4c3e8a6f1b2c3d4e5f60" + time).getBytes("UTF-8"));
        // %032x pads the BigInteger back to 32 hex digits. A digest starting with 0x00 0x1f would
        // otherwise print as "1f…" and lose its leading zeros.
        assertEquals(prefix + time + "." + String.format("%032x", new BigInteger(1, md5)), shadowOf(page.webView).getLastLoadedUrl());

        // maintenance over: the user starts the app again while Android still lists the maintenance page's task
        AppDriver.server.data.addProperty("under_construction", "0");
        // Builds a recent-task entry whose base intent is the maintenance page's, and registers it
        // with the shadow ActivityManager.
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
        info.baseIntent = next;
        shadowOf(task).setTaskInfo(info);
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setAppTasks(Collections.singletonList(task));
        // Launches the splash, opens the screen it starts, and expects that screen to start
        // WelcomeActivity again.
        AppDriver.launch(WelcomeActivity.class);
        AppDriver.open(AppDriver.nextStarted());
        assertEquals(WelcomeActivity.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
    }
}
