package com.callerix.cloudclassroom_gxygwypx.start;

import android.app.Activity;
import android.content.Intent;

import com.callerix.cloudclassroom_gxygwypx.AppDriver;
import com.callerix.cloudclassroom_gxygwypx.ui.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command: the server stand-in up, then the app started as Android would under
 * Robolectric (MyApplication from the manifest, the launcher WelcomeActivity, its timer run),
 * printing each screen it reaches. Run by `mvn -q test-compile exec:exec@start`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppStart.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        // started inside Robolectric's sandbox, as the tests start it, so both ends use its TLS
        AppDriver.startServer();
        Activity screen = AppDriver.launch(WelcomeActivity.class);
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        Intent next = AppDriver.nextStarted();
        screen = AppDriver.open(next);
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        AppDriver.stopServer();
    }
}
