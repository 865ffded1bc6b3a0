/*
 * Makes a worker thread throw an uncaught exception and checks that the app starts ErrorActivity
 * and kills its process. Opening that intent gives a screen that finishes at once, while its
 * report reaches the server's exceptions list, which holds the message, the user and device
 * fields.
 */
package com.callerix.cloudclassroom_gxygwypx.clazz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Process;

import com.callerix.cloudclassroom_gxygwypx.AppDriver;
import com.callerix.cloudclassroom_gxygwypx.ui.ErrorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import java.util.Map;

/** An uncaught crash opens ErrorActivity, which reports it to exception_push. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {
    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    @After
    public void tearDown() {
        AppDriver.stopServer();
    }

    @Test
    public void anUncaughtCrashIsReported() throws InterruptedException {
        ClassJobs.start();
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("课程数据损坏");
        });
        worker.start();
        // join returns only after the uncaught-exception handler has run on the worker, so the
        // started intent and the killed process can be checked right away.
        worker.join();
        Intent next = AppDriver.nextStarted();
        assertEquals(ErrorActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        Activity error = AppDriver.open(next);
        // The error screen is already finishing, so the test waits on the server, not on the
        // screen, for the report.
        assertTrue(error.isFinishing());
        AppDriver.waitFor("the report", () -> !AppDriver.server.exceptions.isEmpty());
        Map<String, String> report = AppDriver.server.exceptions.get(0);
        // The report text begins with a newline and the Android release, followed by the
        // exception's class and message.
        assertTrue(report.get("exception").startsWith("\nAndroid:" + Build.VERSION.RELEASE + "\njava.lang.IllegalStateException: 课程数据损坏"));
        assertEquals("10001", report.get("user_id"));
        assertEquals("2", report.get("device"));
        assertEquals(Build.MODEL, report.get("phone_model"));
        assertEquals(Build.BRAND, report.get("device_brand"));
        assertTrue(report.containsKey("device_version") && report.containsKey("software_version"));
    }
}
