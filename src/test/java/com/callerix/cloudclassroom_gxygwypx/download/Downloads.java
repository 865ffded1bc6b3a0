package com.callerix.cloudclassroom_gxygwypx.download;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.AppDriver;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormBean;
import com.callerix.cloudclassroom_gxygwypx.fragment.CourseCatalogFragment;
import com.callerix.cloudclassroom_gxygwypx.resourcedownload.DownloadResourceService;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseDetailActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.DialogActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.DownloadSelectActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.LoginActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.MainActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.WelcomeActivity;

import java.io.File;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.download.DownloadQueue;
import app.util.AppSession;
import q.rorbin.badgeview.QBadgeView;
import server.BackendServer;
import server.DownloadEndpoints;

/**
 * The download tests' ways in, and what Android does around the app here: it creates the download
 * service that MyApplication binds, the network is Wi-Fi or mobile, and storage may be written
 * (granted as the user grants it). A held answer lets a test see a download while it runs.
 */
final class Downloads {
    static DownloadService service;
    /** The Range header of each request for a held file, in arrival order. */
    static final List<String> ranges = Collections.synchronizedList(new ArrayList<>());

    private Downloads() {
    }

    static void setUp() {
        AppDriver.startServer();
        ranges.clear();
        DialogActivity.setDialogShowing(false);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        network(ConnectivityManager.TYPE_WIFI);
        AppDriver.playingDevice();
        service = Robolectric.buildService(DownloadService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, DownloadService.class),
                new ComponentName(app, DownloadService.class), service.binder);
    }

    /** Stops what a test left running; the app's statics and the event bus outlive a test's Application. */
    static void tearDown() {
        service.binder.stopAll();
        service.onDestroy();
        MyApplication.setDownloadBinder(null);
        DownloadResourceService.downloadManager = null;
        AppDriver.clearEventBus();
        AppDriver.stopServer();
    }

    /** The network the device is on: a ConnectivityManager type, or -1 for none. */
    static void network(int type) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
    }

    /** From the launcher, zhangsan logs in: the main screen, bound to the download service. */
    static MainActivity logIn() {
        AppDriver.launch(WelcomeActivity.class);
        Activity login = AppDriver.open(next(LoginActivity.class));
        AppDriver.waitFor("the config file", () -> !AppSession.getInstance().getString("interfaceJson", "").isEmpty());
        AppDriver.type(login, R.id.et_username, "zhangsan");
        AppDriver.type(login, R.id.et_password, "123456");
        AppDriver.click(login, R.id.tv_login);
        MainActivity main = (MainActivity) AppDriver.open(next(MainActivity.class));
        AppDriver.waitFor("the download service", () -> MyApplication.downloadBinder == service.binder);
        return main;
    }

    /**
     * A moment passes (as before a user's next tap), in which the app stores what a download
     * reported: DownloadQueue drops a cancel that comes while it saves. Over when the stored
     * downloads and the queue's lock stay as they are for 300 ms.
     */
    static void settle() {
        String[] last = {""};
        int[] still = {0};
        AppDriver.waitFor("the stored downloads to settle", () -> {
            AppDriver.sleep(100);
            StringBuilder now = new StringBuilder();
            for (DownloadInfo info : LitePal.where("type = ?", "0").find(DownloadInfo.class)) now.append(info.targ_id).append(info.status).append(':').append(info.progress).append(' ');
            DownloadQueue queue = service.binder.currentTask;
            now.append(queue != null && ((ReentrantLock) queue.lock).isLocked());
            still[0] = now.toString().equals(last[0]) ? still[0] + 1 : 0;
            last[0] = now.toString();
            return still[0] >= 3;
        });
    }

    /** The next screen of this class the app starts (others it starts on the way are passed). */
    static Intent next(Class<?> type) {
        Intent next = AppDriver.nextStarted();
        while (!next.getComponent().getClassName().equals(type.getName())) {
            next = AppDriver.nextStarted();
        }
        return next;
    }

    /** Course 104's detail as a course row opens it, then its catalog's download icon: the select screen. */
    static ActivityController<DownloadSelectActivity> selectScreen(Activity from) {
        CourseDetailActivity.start(from, 104);
        CourseDetailActivity detail = (CourseDetailActivity) AppDriver.open(next(CourseDetailActivity.class));
        AppDriver.waitFor("the catalog", () -> detail.detailAdapter != null);
        // the catalog page as the pager shows it
        ((CourseCatalogFragment) detail.getSupportFragmentManager().findFragmentByTag("android:switcher:"
                + detail.pageContent.getId() + ":1")).ivDownload.performClick();
        return screen(DownloadSelectActivity.class);
    }

    /** Chooses the rows at these positions of the select screen and taps download. */
    static void download(DownloadSelectActivity select, int... rows) {
        for (int row : rows) tap(select.recyclerView, row);
        AppDriver.click(select, R.id.tv_download);
    }

    /** The next screen of this class the app starts, kept with its controller so that the user can come back to it. */
    static <T extends Activity> ActivityController<T> screen(Class<T> type) {
        return Robolectric.buildActivity(type, next(type)).setup();
    }

    /** The user leaves the screen and comes back to it. */
    static <T extends Activity> T back(ActivityController<T> screen) {
        screen.pause().stop().restart().start().resume();
        AppDriver.idle();
        return screen.get();
    }

    static List<String> ids(List<ScormBean> scos) {
        List<String> ids = new ArrayList<>();
        for (ScormBean sco : scos) ids.add(sco.sco_id);
        return ids;
    }

    /** The text of the view of that id in a list row. */
    static String text(RecyclerView list, int position, int id) {
        return ((TextView) AppDriver.row(list, position).findViewById(id)).getText().toString();
    }

    static void tap(RecyclerView list, int position) {
        AppDriver.row(list, position).performClick();
        AppDriver.idle();
    }

    /** Swipes the row to the left, taps the menu's delete button and confirms. */
    static void swipeAway(RecyclerView list, int position) {
        View row = AppDriver.row(list, position);
        float y = row.getTop() + row.getHeight() / 2f;
        for (int[] at : new int[][] {{MotionEvent.ACTION_DOWN, 900}, {MotionEvent.ACTION_MOVE, 500}, {MotionEvent.ACTION_UP, 300}}) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, at[0], at[1], y, 0));
        }
        ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        AppDriver.idle();
    }

    /** The number the badge over this view shows, "" when it shows none. */
    static String badge(View target) {
        ViewGroup frame = (ViewGroup) target.getParent();
        for (int i = 0; i < frame.getChildCount(); i++) {
            View child = frame.getChildAt(i);
            if (child instanceof QBadgeView && child.getVisibility() == View.VISIBLE) return child.getContentDescription().toString();
        }
        return "";
    }

    /** The stored download of a course sco, or null. */
    static DownloadInfo info(String scoId) {
        return LitePal.where("targ_id = ? and type = 0", scoId).findFirst(DownloadInfo.class);
    }

    static int status(String scoId) {
        DownloadInfo info = info(scoId);
        return info == null ? 0 : info.status;
    }

    /** Where CourseDownloadTask puts a file of a sco of course 104. */
    static File file(String scoId, String name) {
        return new File(MyApplication.getCourseDownloadDir("C104"), scoId + "/" + name);
    }

    /** The bytes the stand-in serves at this path. */
    static byte[] served(String path) {
        return DownloadEndpoints.bytesOf(path, BackendServer.num(AppDriver.server.data, "media_file_size"));
    }

    /**
     * From now on the stand-in sends the first `part` bytes of this file, holds the rest until the
     * latch opens and then sends it at a slow link's pace (4 KB each 50 ms); each request's Range
     * goes to ranges.
     */
    static void hold(String path, int part, CountDownLatch open) {
        BackendServer.Handler file = AppDriver.server.routes.get(path);
        assertTrue(path, file != null);
        AppDriver.server.routes.put(path, (p, r) -> {
            ranges.add(r.exchange.getRequestHeaders().getFirst("Range"));
            r.exchange.setStreams(null, new FilterOutputStream(r.exchange.getResponseBody()) {
                int sent;

                @Override
                public void write(byte[] b, int off, int len) throws IOException {
                    int now = Math.min(len, Math.max(0, part - sent));
                    out.write(b, off, now);
                    sent += len;
                    for (off += now, len -= now; len > 0; off += now, len -= now) {
                        out.flush();
                        try {
                            if (!open.await(30, TimeUnit.SECONDS)) throw new InterruptedIOException();
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            throw new InterruptedIOException();
                        }
                        now = Math.min(len, 4096);
                        out.write(b, off, now);
                    }
                }
            });
            return file.handle(p, r);
        });
    }
}
