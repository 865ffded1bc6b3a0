/*
 * Robolectric tests of where the launcher WelcomeActivity sends the user, and of the main screen
 * that a stored user reaches. With nothing stored, the splash starts LoginActivity and finishes
 * itself. A splash destroyed before its delay ends starts nothing. A user record stored in
 * AppSession under "userbean" sends the splash to MainActivity, whose first tab holds a
 * HomeFragment and whose back press finishes it without opening another screen.
 */
package com.callerix.cloudclassroom_gxygwypx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.callerix.cloudclassroom_gxygwypx.fragment.HomeFragment;
import com.callerix.cloudclassroom_gxygwypx.ui.LoginActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.MainActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.AppSession;

/** The launcher routes to the login screen, or straight to the main screen for a stored user. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Runs before each test, paired with the teardown below.
     */
    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    /**
     * JUnit runs this even when a test's assertion fails, so the server is stopped after every
     * test.
     */
    @After
    public void tearDown() {
        AppDriver.stopServer();
    }

    @Test
    public void splashOpensLoginWithoutAStoredUser() {
        Activity splash = AppDriver.launch(WelcomeActivity.class);
        Intent next = AppDriver.nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashLeftBeforeItsThreeSecondsOpensNothing() {
        Robolectric.buildActivity(WelcomeActivity.class).setup().pause().stop().destroy();
        // 3500 ms is longer than the splash's three-second delay, so a launch the destroyed splash
        // had still queued would be due by now.
        AppDriver.sleep(3500);
        // Runs the tasks that are now due, so a launch left queued would show up as a started
        // activity.
        AppDriver.idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void splashOpensMainWithAStoredUser() {
        // Stores a user record before the splash starts, so the splash finds a logged-in user.
        AppSession.getInstance().putString("userbean", "{\"user_id\":\"1\",\"realname\":\"张三\",\"need_update_password\":0}");
        AppDriver.launch(WelcomeActivity.class);
        Intent next = AppDriver.nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Opens the intent the splash started, then idles so the first tab can attach its
        // fragment.
        MainActivity main = (MainActivity) AppDriver.open(next);
        AppDriver.idle();
        // the home tab shows its fragment
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(main.tabTitles[0]) instanceof HomeFragment);
        // back leaves the app from the main screen
        main.onBackPressed();
        // The main screen is the last one, so back finishes it and opens no other screen in its
        // place.
        assertTrue(main.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
