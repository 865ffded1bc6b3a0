/*
 * Checks the download rules end to end through the app's screens and DownloadService, against a
 * local server started for each test: the names downloaded files get, resuming a partial .tmp file
 * after the service is recreated, what each delete action removes, and asking before downloading
 * on mobile data. Downloads.hold sends the first 16384 bytes of a file and keeps the rest until a
 * CountDownLatch opens, so a download can be caught part way. Downloads.settle comes before each
 * pause or stop, so DownloadQueue is not storing progress when the cancel arrives. setUp and
 * tearDown bracket every test, so the service, statics and server do not carry over.
 */
package com.callerix.cloudclassroom_gxygwypx.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.AppDriver;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormBean;
import com.callerix.cloudclassroom_gxygwypx.ui.DialogActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.DownloadManageActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.DownloadSelectActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.DownloadingActivity;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.xutils.common.task.AbsTask;

import app.download.CourseDownloadTask;
import app.download.DownloadQueue;
import app.util.AppSession;
import app.util.GsonHolder;

/** The rules the download jobs rest on: file names, going on from a partial file, what deleting removes, mobile data. */
@RunWith(RobolectricTestRunner.class)
public class DownloadRulesTest {
    /**
     * Served path of sco 1041 of course 104, saved as C104.mp4 in the 1041 directory when no
     * definition is set.
     */
    static final String VIDEO = "/media/C104/1041.mp4";

    @Before
    public void setUp() {
        Downloads.setUp();
    }

    @After
    public void tearDown() {
        Downloads.tearDown();
    }

    /** Where and from where CourseDownloadTask downloads a sco of a course as the server gives it. */
    static String fileOf(String courseId, String scoId) {
        // The course is built from the server's own data for user 10001 and parsed with the app's
        // Gson.
        CourseBean course = GsonHolder.getGson().fromJson(AppDriver.server.courseBean(
                AppDriver.server.find("courses", "course_id", courseId), AppDriver.server.find("users", "user_id", "10001")), CourseBean.class);
        List<ScormBean> scos = new ArrayList<>();
        // The manifest is a JSON list of scos, and only one level of children is flattened, so a
        // sco nested deeper is not found.
        for (ScormBean sco : GsonHolder.getGson().<List<ScormBean>>fromJson(course.manifest, new TypeToken<List<ScormBean>>() {
        }.getType())) {
            scos.add(sco);
            if (sco.children != null) scos.addAll(sco.children);
        }
        for (ScormBean sco : scos) {
            if (sco.sco_id.equals(scoId)) {
                DownloadInfo info = new CourseDownloadTask(course, sco).getDownloads().get(0);
                // 15 is the length of "/Course/Course/", so the kept path starts at the course
                // directory, e.g. C101/download/1011/1011.mp4.
                String path = info.file_path.substring(info.file_path.indexOf("/Course/Course/") + 15);
                // Only the last URL segment is kept, giving for example
                // "C104/download/1041/C104.mp4 < 1041.mp4".
                return path + " < " + info.download_url.substring(info.download_url.lastIndexOf('/') + 1);
            }
        }
        // An unknown sco id fails the test, with the id as the message.
        throw new AssertionError(scoId);
    }

    @Test
    public void fileNamesFollowTheScoTypeAndTheDefinition() {
        assertEquals("C101/download/1011/1011.mp4 < 1011.mp4", fileOf("101", "1011"));
        assertEquals("C102/download/1021/1021.mp3 < 1021.mp3", fileOf("102", "1021"));
        assertEquals("C103/download/1031/reader.pdf < reader.pdf", fileOf("103", "1031"));
        // a multi-definition course's video is named after the course and the definition chosen for downloads
        assertEquals("C104/download/1041/C104.mp4 < 1041.mp4", fileOf("104", "1041"));
        // Each fileOf call builds a new CourseDownloadTask, so the session value set just before
        // it applies: with 1 both names gain _L, with 3 they gain _H.
        AppSession.getInstance().putInt("definition_download", 1);
        assertEquals("C104/download/1041/C104_L.mp4 < 1041_L.mp4", fileOf("104", "1041"));
        AppSession.getInstance().putInt("definition_download", 3);
        assertEquals("C104/download/1042/C104_H.mp4 < 1042_H.mp4", fileOf("104", "1042"));
    }

    @Test
    public void anUnfinishedDownloadGoesOnFromItsPartialFileWhenTheServiceStartsAgain() throws Exception {
        // The latch holds back everything past the first 16384 bytes, so the download stays
        // unfinished until the test opens it.
        CountDownLatch open = new CountDownLatch(1);
        Downloads.hold(VIDEO, 16384, open);
        Downloads.download(Downloads.selectScreen(Downloads.logIn()).get(), 1);
        File partial = Downloads.file("1041", "C104.mp4.tmp");
        // 8192 bytes shows the request has written into the .tmp file while the rest is still
        // held.
        AppDriver.waitFor("part of the file", () -> partial.length() >= 8192);
        // the app goes away while it downloads: the request ends, the record still says downloading
        DownloadQueue running = Downloads.service.binder.currentTask;
        // A stop that arrives while DownloadQueue stores progress is dropped, so the test waits
        // for the stored state to stay the same first.
        Downloads.settle();
        Downloads.service.binder.stopAll();
        Downloads.service.onDestroy();
        // Opening the latch lets the held server write return, so the stopped request ends instead
        // of blocking for up to 30 seconds.
        open.countDown();
        AppDriver.waitFor("the request ended", () -> ((AbsTask<?>) running.task).isFinished());
        // The partial's length once nothing writes to it; the resumed request is measured against
        // it.
        long got = partial.length();
        // The record still reads 2 after the stop, and this stored state is what the new service
        // picks up.
        assertEquals(2, Downloads.status("1041"));

        // Creating a new service is the only step before the download reaches 5, so the service
        // resumes unfinished records on creation.
        Downloads.service = Robolectric.buildService(DownloadService.class).create().get();
        AppDriver.waitFor("done", () -> Downloads.status("1041") == 5);
        // The second request starts 512 bytes before the partial's end: with got = 16384 it sends
        // bytes=15872-.
        assertEquals(Arrays.asList("bytes=0-", "bytes=" + (got - 512) + "-"), Downloads.ranges);
        // Equal bytes show that the 512 overlapping bytes were written over in place, not
        // appended.
        assertArrayEquals(Downloads.served(VIDEO), Files.readAllBytes(Downloads.file("1041", "C104.mp4").toPath()));
    }

    @Test
    public void deletingACourseRemovesItsFinishedItemsAndDeletingADownloadRemovesItsPart() throws Exception {
        CountDownLatch open = new CountDownLatch(1);
        Downloads.hold(VIDEO, 16384, open);
        // A latch of 0 is already open, so the document is sent in full, only paced in 4 KB steps
        // after its first 16384 bytes.
        Downloads.hold("/media/C104/1044.pdf", 16384, new CountDownLatch(0));
        DownloadSelectActivity select = Downloads.selectScreen(Downloads.logIn()).get();
        // Row 4 is the document, sco 1044; it finishes before the video starts, so one finished
        // and one unfinished item exist together.
        Downloads.download(select, 4);
        AppDriver.waitFor("the document", () -> Downloads.status("1044") == 5);
        Downloads.download(select, 1);
        File partial = Downloads.file("1041", "C104.mp4.tmp");
        AppDriver.waitFor("part of the video", () -> partial.length() >= 8192);

        // swiping the course away in the manage screen takes its finished document only
        AppDriver.click(select, R.id.tv_right);
        ActivityController<DownloadManageActivity> manage = Downloads.screen(DownloadManageActivity.class);
        // Row 0 is course 104; deleting it takes the finished document's file and record but
        // leaves the running video's part and status.
        Downloads.swipeAway(manage.get().recyclerView, 0);
        assertFalse(Downloads.file("1044", "1044.pdf").exists());
        assertEquals(null, Downloads.info("1044"));
        assertTrue(partial.exists());
        assertEquals(2, Downloads.status("1041"));

        // the video, paused, is deleted in the downloading screen's manage mode: its part and record go
        AppDriver.click(Downloads.back(manage), R.id.rl_download_view);
        DownloadingActivity downloading = (DownloadingActivity) AppDriver.open(Downloads.next(DownloadingActivity.class));
        DownloadQueue running = Downloads.service.binder.currentTask;
        Downloads.settle();
        // The tap pauses the running row; opening the latch afterwards lets the held request
        // finish, so the pause can be stored.
        Downloads.tap(downloading.recyclerView, 0);
        open.countDown();
        AppDriver.waitFor("paused", () -> Downloads.status("1041") == 3 && ((AbsTask<?>) running.task).isFinished());
        // tv_right turns on manage mode, the next tap selects the row, and tv_B with the confirm
        // dialog deletes it.
        AppDriver.click(downloading, R.id.tv_right);
        Downloads.tap(downloading.recyclerView, 0);
        AppDriver.click(downloading, R.id.tv_B);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        AppDriver.idle();
        // The whole 1041 directory goes, not only the .tmp file, and no record with group 104
        // remains.
        assertFalse(partial.getParentFile().exists());
        assertEquals(0, LitePal.where("group_id = ?", "104").find(DownloadInfo.class).size());
        assertEquals(0, downloading.mAdapter.getItemCount());
    }

    @Test
    public void onMobileDataTheAppAsksBeforeDownloading() throws Exception {
        CountDownLatch open = new CountDownLatch(1);
        Downloads.hold(VIDEO, 16384, open);
        DownloadSelectActivity select = Downloads.selectScreen(Downloads.logIn()).get();
        // choosing on mobile data asks, and nothing is downloaded
        Downloads.network(ConnectivityManager.TYPE_MOBILE);
        Downloads.download(select, 1);
        assertEquals(select.getString(R.string.hint_mobile_network_player),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
        assertEquals(null, Downloads.info("1041"));
        assertTrue(Downloads.ranges.isEmpty());

        // a download that meets mobile data on the way is stopped, and the service asks
        Downloads.network(ConnectivityManager.TYPE_WIFI);
        Downloads.download(select, 1);
        AppDriver.waitFor("the download", () -> Downloads.status("1041") == 2);
        Downloads.settle();
        Downloads.network(ConnectivityManager.TYPE_MOBILE);
        open.countDown();
        // time passes: the progress the download reports next meets mobile data
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(501, Downloads.next(DialogActivity.class).getIntExtra("type", 0));
        AppDriver.waitFor("stopped", () -> Downloads.status("1041") == 3);
        // The stopped task leaves the service's list, and the finished file is never written.
        assertTrue(Downloads.service.binder.taskList.isEmpty());
        assertFalse(Downloads.file("1041", "C104.mp4").exists());
    }
}
