/*
 * Drives DownloadQueue and DownloadService against routes added to the test server, with
 * Robolectric reporting a connected Wi-Fi network. The file helper registers one route per file
 * name. That route logs each request into requested, noting when the previous file was not yet on
 * disk, and answers after 300 ms with 1024 bytes. The helper returns a DownloadInfo at status 2
 * that points into the cache's download directory. The tests wait on the rows CourseDataStore
 * keeps per target and group, then check the order of requests.
 */
package com.callerix.cloudclassroom_gxygwypx.rules;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.callerix.cloudclassroom_gxygwypx.AppDriver;
import com.callerix.cloudclassroom_gxygwypx.download.DownloadInfo;
import com.callerix.cloudclassroom_gxygwypx.download.DownloadService;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.course.data.CourseDataStore;
import app.download.DownloadQueue;
import server.BackendServer;

/** The download queue: where it starts, and the service running one queue at a time in the order added. */
@RunWith(RobolectricTestRunner.class)
public class DownloadQueueTest {
    /**
     * Route handlers add to this list while the test thread reads it, so it uses a list type that
     * is safe for concurrent use.
     */
    final List<String> requested = new CopyOnWriteArrayList<>();
    File dir;

    @Before
    public void setUp() {
        AppDriver.startServer();
        // The listener is set through a static call, so it is cleared here to keep one test's
        // listener out of the next.
        DownloadQueue.setProgressListener(null);
        Context app = RuntimeEnvironment.getApplication();
        // The queue sees a connected Wi-Fi network for the whole test.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED));
        // The downloaded files land here, and the routes and the first test use each file's
        // presence on disk as the sign that it is done.
        dir = new File(app.getCacheDir(), "download");
        dir.mkdirs();
    }

    @After
    public void tearDown() {
        AppDriver.stopServer();
    }

    /**
     * A file of the target (a sco of course 101), served by the stand-in, which notes each request
     * and whether the file before it was complete by then.
     */
    DownloadInfo file(String target, String name, File before) {
        String path = "/media/rules/" + name + ".mp4";
        AppDriver.server.routes.put(path, (p, r) -> {
            // before.exists() at request time shows whether the previous file of the queue had
            // finished; a null before marks a first file with nothing ahead of it.
            requested.add(name + (before == null || before.exists() ? "" : " (while the one before was still loading)"));
            // a while to answer, as a real download takes: the status each start writes is stored before the end's
            Thread.sleep(300);
            return new BackendServer.Raw("video/mp4", new byte[1024]);
        });
        DownloadInfo info = new DownloadInfo();
        info.targ_id = target;
        info.group_id = "101";
        info.file_path = new File(dir, name + ".mp4").getPath();
        info.download_url = "https://" + BackendServer.LEARNING + path;
        info.percentage = 100;
        // Every file starts at status 2; the tests treat status 5 as done and status 4 as a queue
        // waiting behind another.
        info.status = 2;
        return info;
    }

    @Test
    public void aQueueStartsAtItsFirstFileNotYetOnDisk() throws Exception {
        DownloadInfo present = file("1011", "a", null);
        // File a is already on disk, so the queue is expected to skip it and request b only.
        new File(present.file_path).createNewFile();
        DownloadInfo missing = file("1011", "b", null);
        new DownloadQueue(List.of(present, missing)).resume();
        AppDriver.waitFor("both files done", () -> CourseDataStore.findDownloads("1011", "101", 0).size() == 2
                && CourseDataStore.findDownloads("1011", "101", 0).stream().allMatch(d -> d.status == 5));
        assertEquals(List.of("b"), requested);
        // The second stored row gets deputy 1011_1, that is, target 1011 joined with the file's
        // position 1 in the queue.
        assertEquals("1011_1", CourseDataStore.findDownloads("1011", "101", 0).get(1).targ_id_deputy);
    }

    @Test
    public void aQueueLoadsItsFilesOneAfterAnotherEachOnce() {
        DownloadInfo first = file("1011", "c", null);
        // Each later file is given the one before it, so its route records whether it was
        // requested before that file existed. The expected list carries no such note, which shows
        // the files were fetched one at a time.
        DownloadInfo second = file("1011", "d", new File(first.file_path));
        DownloadInfo third = file("1011", "e", new File(second.file_path));
        new DownloadQueue(List.of(first, second, third)).resume();
        AppDriver.waitFor("all three files done", () -> new File(third.file_path).exists()
                && CourseDataStore.findDownloads("1011", "101", 0).stream().allMatch(d -> d.status == 5));
        // Each name appears exactly once, in queue order, so no file was fetched twice.
        assertEquals(List.of("c", "d", "e"), requested);
    }

    @Test
    public void theServiceRunsOneQueueAtATimeInTheOrderAdded() {
        // Only create() is run; the three queues are then handed to the created service's binder.
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class).create();
        DownloadInfo first = file("1011", "first", null);
        DownloadInfo second = file("1012", "second", new File(first.file_path));
        DownloadInfo third = file("1013", "third", new File(second.file_path));
        // the stand-in answers nothing while the test holds it: the first download can't end meanwhile
        synchronized (AppDriver.server) {
            service.get().binder.addTasks(List.of(first));
            service.get().binder.addTasks(List.of(second));
            service.get().binder.addTasks(List.of(third));
            // This check runs while the lock is held, so the first download cannot have ended yet.
            // Both later queues are therefore expected to sit at status 4 behind it.
            AppDriver.waitFor("the later queues to wait", () -> CourseDataStore.getDownloadStatus("1012", "101") == 4
                    && CourseDataStore.getDownloadStatus("1013", "101") == 4);
        }
        // Once the lock is released the queues run in turn. 1013 reaching status 5 means all three
        // ran, and the request list shows the order in which they ran.
        AppDriver.waitFor("the last download", () -> CourseDataStore.getDownloadStatus("1013", "101") == 5);
        assertEquals(List.of("first", "second", "third"), requested);
        service.destroy();
    }
}
