package com.callerix.cloudclassroom_gxygwypx.study;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.AppDriver;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormStudy;
import com.callerix.cloudclassroom_gxygwypx.fragment.CourseCatalogFragment;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseDetailActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.LoginActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.MainActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.WelcomeActivity;

import java.time.Duration;
import java.util.Collections;

import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.http.NetworkClient;
import app.ui.MessageDialog;
import app.util.AppSession;

/** What the study tests share: the start, the course screen, taps, the player's clock. */
final class Study {
    static final String MEDIA = "https://learning.example/media/C104/";
    /** The course screen last opened: its player's timer is stopped after the test. */
    static CourseDetailActivity course;

    private Study() {
    }

    /** The device's media player keeps the playback speed it is given (Robolectric's keeps none). */
    @Implements(MediaPlayer.class)
    public static class DeviceMediaPlayer extends ShadowMediaPlayer {
        PlaybackParams params = new PlaybackParams();

        @Implementation
        protected void setPlaybackParams(PlaybackParams params) {
            this.params = params;
        }

        @Implementation
        protected PlaybackParams getPlaybackParams() {
            return params;
        }
    }

    static void setUp() {
        AppDriver.startServer();
        AppDriver.playingDevice();
    }

    static void tearDown() {
        if (course != null && course.playerFragment != null) course.playerFragment.releasePlayer();
        course = null;
        AppDriver.clearEventBus();
        AppDriver.stopServer();
    }

    /** Launcher, then the login form as zhangsan: the main screen the app opens. */
    static MainActivity logIn() {
        AppDriver.launch(WelcomeActivity.class);
        Activity login = AppDriver.open(AppDriver.nextStarted());
        assertTrue(login instanceof LoginActivity);
        AppDriver.waitFor("the config file", () -> !AppSession.getInstance().getString("interfaceJson", "").isEmpty());
        AppDriver.type(login, R.id.et_username, "zhangsan");
        AppDriver.type(login, R.id.et_password, "123456");
        AppDriver.click(login, R.id.tv_login);
        return (MainActivity) AppDriver.open(AppDriver.nextStarted());
    }

    /** The next screen of this kind the app starts, shown. */
    static <T extends Activity> ActivityController<T> show(Class<T> type) {
        Intent intent = AppDriver.nextStarted();
        while (!intent.getComponent().getClassName().equals(type.getName())) intent = AppDriver.nextStarted();
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Back out of a screen: it finishes and is destroyed. */
    static void leave(ActivityController<?> screen) {
        screen.get().finish();
        screen.pause().stop().destroy();
        AppDriver.idle();
    }

    /** Opens a course as a course row does, and waits until its detail is in. */
    static ActivityController<CourseDetailActivity> openCourse(Activity from, int courseId) {
        CourseDetailActivity.start(from, courseId);
        return courseScreen();
    }

    /** The course screen the app starts, once its detail and the screen's other requests are answered. */
    static ActivityController<CourseDetailActivity> courseScreen() {
        ActivityController<CourseDetailActivity> screen = show(CourseDetailActivity.class);
        course = screen.get();
        int[] quiet = {0};
        AppDriver.waitFor("the course detail", () -> {
            AppDriver.sleep(50);
            boolean idle = course.detailAdapter != null && NetworkClient.callbacks.getOrDefault(course, Collections.emptyList()).isEmpty();
            return (quiet[0] = idle ? quiet[0] + 1 : 0) > 5;
        });
        return screen;
    }

    static void wifi() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The page of the course screen's tabs (0 intro, 1 catalog) as the pager shows it. */
    static Fragment page(CourseDetailActivity detail, int position) {
        return detail.getSupportFragmentManager().findFragmentByTag("android:switcher:" + detail.pageContent.getId() + ":" + position);
    }

    /** Taps a row of the course screen's catalog. */
    static void play(CourseDetailActivity detail, int row) {
        clickRow(((CourseCatalogFragment) page(detail, 1)).recyclerView, row, 0);
    }

    /** Taps a row of a list (or the row's child view with that id) as the user does. */
    static void clickRow(RecyclerView list, int position, int childId) {
        View row = AppDriver.row(list, position);
        (childId == 0 ? row : row.findViewById(childId)).performClick();
        AppDriver.idle();
    }

    /** The local study record of a sco. */
    static ScormStudy study(String scoId) {
        return LitePal.where("sco_id = ?", scoId).findFirst(ScormStudy.class);
    }

    /** Moves the clock (the media players' time) on. */
    static void advance(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The app's message dialog on screen. */
    static Dialog dialog() {
        Dialog[] shown = new Dialog[1];
        AppDriver.waitFor("a dialog", () -> ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof MessageDialog && d.isShowing()).peek(d -> shown[0] = d).count() > 0);
        return shown[0];
    }

    static void confirmDialog() {
        dialog().findViewById(R.id.confirm_btn).performClick();
        AppDriver.idle();
    }
}
