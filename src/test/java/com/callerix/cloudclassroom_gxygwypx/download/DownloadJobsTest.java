/*
 * Drives course and resource downloads through the UI with the Downloads helpers, which log in,
 * serve the files, can hold a file's download behind a latch, and expose the download service and
 * the requested byte ranges. The first test starts two items and checks that they run one at a
 * time; the second pauses, resumes with a range request, plays offline and deletes by swiping; the
 * third downloads and cancels class resources from a toolbox and opens them from two screens. The
 * test instance subscribes to DownloadEvent and records each item's status changes in statuses,
 * which the first test compares. The status values the assertions use are 2 downloading, 3 paused,
 * 4 waiting and 5 done.
 */
package com.callerix.cloudclassroom_gxygwypx.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;


import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.AppDriver;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.fragment.BoxFragment;
import com.callerix.cloudclassroom_gxygwypx.fragment.ThematicClassFragment;
import com.callerix.cloudclassroom_gxygwypx.ui.ClassDetailActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseDetailActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.DownloadManageActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.DownloadSelectActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.DownloadedActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.DownloadingActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.MainActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.ResourceAActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.ResourceDownloadActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.X5ReadActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.greenrobot.eventbus.Subscribe;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.xutils.common.task.AbsTask;

import app.download.DownloadQueue;
import event.DownloadEvent;
import event.EventBusHelper;

/** The download jobs from the start: downloading a course's items, managing downloads, class resources. */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobsTest {
    /**
     * These server paths serve the video of item 1041 and the document of item 1044, both in
     * course C104.
     */
    static final String VIDEO = "/media/C104/1041.mp4", DOCUMENT = "/media/C104/1044.pdf";

    /** The statuses the download service reports for each sco, each change once. */
    final Map<String, List<Integer>> statuses = new ConcurrentHashMap<>();

    @Before
    public void setUp() {
        Downloads.setUp();
        // Registering lets onDownload receive the service's events for the whole test.
        EventBusHelper.register(this);
    }

    @Subscribe
    public void onDownload(DownloadEvent event) {
        // The lists are created lazily per item id; concurrent collections are used because the
        // test thread reads them while events are still arriving.
        List<Integer> seen = statuses.computeIfAbsent(event.info.targ_id, id -> new CopyOnWriteArrayList<>());
        // A status is added only when it differs from the last one, so repeated progress events
        // collapse; for example, events 2, 2, 2, 5 give [2, 5].
        if (seen.isEmpty() || seen.get(seen.size() - 1) != event.info.status) seen.add(event.info.status);
    }

    @After
    public void tearDown() {
        Downloads.tearDown();
    }

    static String status(DownloadSelectActivity select, int position) {
        // The status cell may carry more words after a space; only the first one, such as 下载中, is
        // returned.
        return Downloads.text(select.recyclerView, position, R.id.tv_download_status).split(" ")[0];
    }

    @Test
    public void twoChosenItemsDownloadOneAfterTheOtherToTheirFiles() throws Exception {
        // Both files wait on this one latch, so neither can finish until it is released.
        CountDownLatch open = new CountDownLatch(1);
        Downloads.hold(VIDEO, 16384, open);
        Downloads.hold(DOCUMENT, 16384, open);
        ActivityController<DownloadSelectActivity> screen = Downloads.selectScreen(Downloads.logIn());
        DownloadSelectActivity select = screen.get();
        // top-level items that are not web pages nor downloaded yet
        assertEquals(Arrays.asList("1041", "1042", "1044"), Downloads.ids(select.selectableList));
        // Rows 1 and 4 are items 1041 and 1044, as the row checks below confirm.
        Downloads.download(select, 1, 4);
        // A sum of 6 can only be 2 + 4, one item downloading and the other waiting; either may
        // start first.
        AppDriver.waitFor("one downloading, one queued", () -> Downloads.status("1041") + Downloads.status("1044") == 6);
        // The item now at status 2 is the one that runs first; the other is second.
        String first = Downloads.status("1041") == 2 ? "1041" : "1044", second = first.equals("1041") ? "1044" : "1041";

        // back on the screen while the first runs: the badge counts both, the rows tell which runs
        Downloads.back(screen);
        // The badge counts both the running and the waiting download.
        assertEquals("2", Downloads.badge(select.tvRight));
        assertEquals("下载中", status(select, first.equals("1041") ? 1 : 4));
        assertEquals("等待中", status(select, first.equals("1041") ? 4 : 1));
        // Both started items have left the selectable list, leaving only 1042.
        assertEquals(Arrays.asList("1042"), Downloads.ids(select.selectableList));

        open.countDown();
        AppDriver.waitFor("both done", () -> Downloads.status("1041") == 5 && Downloads.status("1044") == 5);
        Downloads.back(screen);
        // With nothing left running or queued, the badge is empty.
        assertEquals("", Downloads.badge(select.tvRight));
        // one at a time: the first downloading (2) then done (5), the second queued (4) until then
        assertEquals(Arrays.asList(2, 5), statuses.get(first));
        assertEquals(Arrays.asList(4, 2, 5), statuses.get(second));
        assertEquals("已下载", status(select, 1));
        assertEquals("已下载", status(select, 4));
        // the course's definition is 2 (multi-bitrate): the video is named after the course
        assertArrayEquals(Downloads.served(VIDEO), Files.readAllBytes(Downloads.file("1041", "C104.mp4").toPath()));
        // The document keeps its own id as its file name, unlike the video.
        assertArrayEquals(Downloads.served(DOCUMENT), Files.readAllBytes(Downloads.file("1044", "1044.pdf").toPath()));
        DownloadInfo video = Downloads.info("1041");
        assertEquals(100, video.progress);
        // The full size is 98304 bytes, which is 96 K, the size the manage screen shows in the
        // second test.
        assertEquals(98304, video.max_size);
        assertEquals("104", video.group_id);
    }

    @Test
    public void aDownloadPausesGoesOnWhereItStoppedPlaysOfflineAndIsSwipedAway() throws Exception {
        CountDownLatch open = new CountDownLatch(1);
        Downloads.hold(VIDEO, 16384, open);
        DownloadSelectActivity select = Downloads.selectScreen(Downloads.logIn()).get();
        Downloads.download(select, 1);
        // While it downloads, the video is written to this .tmp file beside its final name.
        File partial = Downloads.file("1041", "C104.mp4.tmp");
        // At least 8192 bytes must be written, so that the pause below leaves a part behind.
        AppDriver.waitFor("part of the file", () -> partial.length() >= 8192);

        AppDriver.click(select, R.id.tv_right);
        ActivityController<DownloadManageActivity> manage = Downloads.screen(DownloadManageActivity.class);
        assertEquals(String.format(select.getString(R.string.tv_downloading), "1"), manage.get().tvDownloadNum.getText().toString());
        // The list of finished courses is hidden while the only download is still running.
        assertEquals(View.GONE, manage.get().recyclerView.getVisibility());
        AppDriver.click(manage.get(), R.id.rl_download_view);
        DownloadingActivity downloading = (DownloadingActivity) AppDriver.open(Downloads.next(DownloadingActivity.class));
        assertEquals(Arrays.asList("1041"), Downloads.ids(downloading.mAdapter.getData()));
        // tapping the running download pauses it: the part got so far stays
        DownloadQueue running = Downloads.service.binder.currentTask;
        Downloads.settle();
        Downloads.tap(downloading.recyclerView, 0);
        AppDriver.waitFor("paused", () -> "已暂停".equals(Downloads.text(downloading.recyclerView, 0, R.id.tv_status)));
        // Status 3 is the paused state the service reports.
        assertEquals(3, Downloads.status("1041"));
        // The held request is released so it can end; the file length is read only after that.
        open.countDown();
        AppDriver.waitFor("the request ended", () -> ((AbsTask<?>) running.task).isFinished());
        long got = partial.length();
        // What was kept lies between the awaited 8192 bytes and the full 98304 bytes.
        assertTrue(got >= 8192 && got < 98304);
        // tapping it again asks the stand-in for the rest only (xUtils re-reads the last 512 bytes to check them)
        Downloads.tap(downloading.recyclerView, 0);
        AppDriver.waitFor("resumed and done", () -> Downloads.status("1041") == 5 && downloading.mAdapter.getItemCount() == 0);
        // The resumed request starts 512 bytes before the kept length; for example, if got is
        // 16384, the second range is bytes=15872-.
        assertEquals(Arrays.asList("bytes=0-", "bytes=" + (got - 512) + "-"), Downloads.ranges);
        assertArrayEquals(Downloads.served(VIDEO), Files.readAllBytes(Downloads.file("1041", "C104.mp4").toPath()));

        // the finished course is listed; offline, a downloaded video plays from its file
        DownloadManageActivity courses = Downloads.back(manage);
        assertEquals(View.GONE, courses.rlDownloadView.getVisibility());
        assertEquals("公文写作实务", Downloads.text(courses.recyclerView, 0, R.id.tv_name));
        // 98304 bytes are shown as 96.00 K, that is 98304 / 1024.
        assertEquals("1 downloaded, 96.00 K", Downloads.text(courses.recyclerView, 0, R.id.tv_num));
        Downloads.tap(courses.recyclerView, 0);
        DownloadedActivity downloaded = (DownloadedActivity) AppDriver.open(Downloads.next(DownloadedActivity.class));
        assertEquals(Arrays.asList("1040", "1041"), Downloads.ids(downloaded.displayList));
        // The network type is set to -1 before opening the item, so the detail screen is opened
        // offline.
        Downloads.network(-1);
        Downloads.tap(downloaded.recyclerView, 1);
        CourseDetailActivity detail = (CourseDetailActivity) AppDriver.open(Downloads.next(CourseDetailActivity.class));
        AppDriver.click(detail, R.id.img_backgroup_play);
        // The player was given the downloaded file's path, not a network address.
        assertEquals(Downloads.file("1041", "C104.mp4").getPath(), detail.playerFragment.player.playPath);
        // its progress timer would go on ticking into the next test
        detail.playerFragment.releasePlayer();

        // swiping the course away deletes its files and records
        courses = Downloads.back(manage);
        Downloads.swipeAway(courses.recyclerView, 0);
        // The item's directory is gone, not only the file itself.
        assertFalse(Downloads.file("1041", "").exists());
        // Swiping also removed every DownloadInfo row of group 104 from the database.
        assertEquals(0, LitePal.where("group_id = ?", "104").find(DownloadInfo.class).size());
        assertEquals(View.VISIBLE, courses.rlHintView.getVisibility());
    }

    @Test
    public void aClassResourceDownloadsAndOpensFromTheToolboxAndTheLearningCentre() throws Exception {
        MainActivity main = Downloads.logIn();
        // Tab 3 holds the class fragment, found by its tab title as the tag.
        main.mTabHost.setCurrentTab(3);
        AppDriver.idle();
        ThematicClassFragment classes = (ThematicClassFragment) main.getSupportFragmentManager().findFragmentByTag(main.tabTitles[3]);
        AppDriver.waitFor("the classes", () -> !classes.displayedClasses.isEmpty());
        Downloads.tap(classes.recyclerView, 0);
        ClassDetailActivity clazz = (ClassDetailActivity) AppDriver.open(Downloads.next(ClassDetailActivity.class));
        // The first class row is class 201, the class whose toolbox is used below.
        assertEquals("201", clazz.clazz.id);
        BoxFragment box = AppDriver.fragment(clazz, BoxFragment.class);
        AppDriver.waitFor("the tools", () -> !box.boxes.isEmpty());
        int tool = 0;
        while (box.boxes.get(tool).tool_type != 4) tool++;
        AppDriver.row(box.recyclerView, tool).findViewById(R.id.item_view).performClick();
        ResourceAActivity resources = (ResourceAActivity) AppDriver.open(Downloads.next(ResourceAActivity.class));
        AppDriver.waitFor("the resources", () -> resources.adapter.getItemCount() == 2);
        assertEquals("公共管理讲义", Downloads.text(resources.recyclerView, 0, R.id.tv_name));

        AppDriver.row(resources.recyclerView, 0).findViewById(R.id.iv_btn).performClick();
        // The test waits until resource 801 reaches state 4; its file is then checked byte for
        // byte.
        AppDriver.waitFor("the download", () -> resources.adapter.getDownloadState("801") == 4);
        // Toolbox files are stored under the directory that MyApplication.getToolBoxFile gives for
        // "904", with the served file's name.
        File file = new File(MyApplication.getToolBoxFile("904"), "lecture.pdf");
        assertArrayEquals(Downloads.served("/files/201/lecture.pdf"), Files.readAllBytes(file.toPath()));
        AppDriver.idle();
        ImageView button = AppDriver.row(resources.recyclerView, 0).findViewById(R.id.iv_btn);
        // Once the file has downloaded, the row's button shows the delete icon.
        assertEquals(R.mipmap.file_ico_dele, shadowOf(button.getDrawable()).getCreatedFromResId());
        // a download that runs is cancelled by another tap on its button: no record, nothing running
        Downloads.hold("/files/201/schedule.docx", 16384, new CountDownLatch(1));
        AppDriver.row(resources.recyclerView, 1).findViewById(R.id.iv_btn).performClick();
        // Waiting for the held request makes sure the second tap cancels a download that is really
        // in progress.
        AppDriver.waitFor("the second download", () -> Downloads.ranges.size() == 1);
        AppDriver.row(resources.recyclerView, 1).findViewById(R.id.iv_btn).performClick();
        // After the cancel, resource 802 has no download state (-1) and no cancelable entry.
        assertEquals(-1, resources.adapter.getDownloadState("802"));
        assertFalse(MyApplication.cancelables.containsKey("802"));
        Downloads.tap(resources.recyclerView, 0);
        X5ReadActivity reader = (X5ReadActivity) AppDriver.open(Downloads.next(X5ReadActivity.class));
        assertEquals("公共管理讲义", reader.tvTitleBar.getText().toString());
        // The reader opens the downloaded file by its local path, passed as file_path.
        assertEquals(file.getPath(), reader.getIntent().getStringExtra("file_path"));

        // the learning centre's resource downloads list it, and open it the same way
        main.mTabHost.setCurrentTab(2);
        AppDriver.idle();
        AppDriver.click(main, R.id.rl_recourse_download);
        ResourceDownloadActivity downloads = (ResourceDownloadActivity) AppDriver.open(Downloads.next(ResourceDownloadActivity.class));
        // Only the finished lecture is listed; the cancelled download left nothing to list.
        assertEquals(1, downloads.adapter.getItemCount());
        Downloads.tap(downloads.recyclerView, 0);
        assertEquals(file.getPath(), Downloads.next(X5ReadActivity.class).getStringExtra("file_path"));
    }
}
