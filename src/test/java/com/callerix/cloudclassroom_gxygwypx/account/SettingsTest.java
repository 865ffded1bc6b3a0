/*
 * Checks the settings screen reached from zhangsan's learning centre. The mobile-network toggle
 * and the download definition are written to AppSession and read back when the screen is rebuilt
 * from its own intent. Files planted in the image cache and JSON directories make the cache size
 * non-zero, and clearing removes both. Signing out starts login and blanks the stored user, and a
 * fresh launch then also goes to login.
 */
package com.callerix.cloudclassroom_gxygwypx.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.AppDriver;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.ui.LoginActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.SetActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.WelcomeActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.AppSession;
import image.ImageLoader;

/** Settings: the mobile-network toggle and download definition are kept, the cache is cleared, sign-out goes back to login. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    @After
    public void tearDown() {
        AppDriver.stopServer();
    }

    @Test
    public void keepsTheSettingsClearsTheCacheAndSignsOut() throws IOException {
        SetActivity set = (SetActivity) AccountFlow.learnCenterRow(AccountFlow.loginMain("zhangsan", "123456"), R.id.rl_set);
        AppSession session = AppSession.getInstance();
        // checked while mobile data is not used
        assertTrue(set.tbMobile.isChecked());
        // One tap turns the toggle off and allows both mobile download and mobile play.
        set.tbMobile.performClick();
        assertTrue(session.isMobileDownload() && session.isMobilePlay());
        AppDriver.click(set, R.id.rl_definition);
        // ccr_wl offers fluent and standard only
        assertEquals(2, set.actionSheet.menuItems.length);
        assertEquals(set.getString(R.string.set_standard), set.tvDefinition.getText().toString());
        // Entry 0 of the two-item sheet is fluent, stored as download definition 1 and shown as
        // fluent on the rebuilt screen.
        set.actionSheet.getMenuItem(0).getView().performClick();
        AppDriver.idle();
        assertEquals(1, (int) session.getDefinitionDownload());

        File picture = new File(ImageLoader.getImageCacheDir(set), "cover.jpg");
        File json = new File(MyApplication.getJsonDir(), "Recommend.json");
        // The 2048 zero bytes plus the two-byte JSON make 2050 bytes, and 2050 / 1024 rounds to
        // the 2.00 K read back below.
        Files.write(picture.toPath(), new byte[2048]);
        Files.write(json.toPath(), "{}".getBytes());
        SetActivity again = (SetActivity) AppDriver.open(set.getIntent());
        assertFalse(again.tbMobile.isChecked());
        assertEquals(again.getString(R.string.set_fluent), again.tvDefinition.getText().toString());
        assertEquals("2.00 K", again.tvCacheSize.getText().toString());
        AppDriver.click(again, R.id.rl_clear_cache);
        AccountFlow.toast(again.getString(R.string.hint_clear_cache_success));
        assertEquals("0 M", again.tvCacheSize.getText().toString());
        assertFalse(picture.exists() || json.exists());

        AppDriver.click(again, R.id.tv_signout);
        assertEquals(LoginActivity.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
        // Sign-out stores an empty string under userbean, so the null default passed here is not
        // what comes back.
        assertEquals("", session.getString("userbean", null));
        // Launching the welcome screen again must route to login, because no stored user is left.
        AppDriver.launch(WelcomeActivity.class);
        assertEquals(LoginActivity.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
    }
}
