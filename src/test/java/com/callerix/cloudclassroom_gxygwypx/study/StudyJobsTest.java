/*
 * Drives the app under Robolectric from the launcher and login through course screens, the player,
 * the readers and the progress upload, against the backend that Study.setUp starts, whose records
 * the tests read back through AppDriver.server. The config installs Study.DeviceMediaPlayer so a
 * speed the app sets can be read from the media player. Playback time moves only when advance
 * idles the main looper forward, and AppDriver.waitFor polls for answers that arrive
 * asynchronously. Screens the app starts are taken in order from AppDriver.nextStarted, so a test
 * consumes each launch it expects before checking that no other followed.
 */
package com.callerix.cloudclassroom_gxygwypx.study;

import static com.callerix.cloudclassroom_gxygwypx.AppDriver.sleep;
import static com.callerix.cloudclassroom_gxygwypx.study.Study.MEDIA;
import static com.callerix.cloudclassroom_gxygwypx.study.Study.advance;
import static com.callerix.cloudclassroom_gxygwypx.study.Study.clickRow;
import static com.callerix.cloudclassroom_gxygwypx.study.Study.confirmDialog;
import static com.callerix.cloudclassroom_gxygwypx.study.Study.dialog;
import static com.callerix.cloudclassroom_gxygwypx.study.Study.leave;
import static com.callerix.cloudclassroom_gxygwypx.study.Study.logIn;
import static com.callerix.cloudclassroom_gxygwypx.study.Study.openCourse;
import static com.callerix.cloudclassroom_gxygwypx.study.Study.play;
import static com.callerix.cloudclassroom_gxygwypx.study.Study.show;
import static com.callerix.cloudclassroom_gxygwypx.study.Study.study;
import static com.callerix.cloudclassroom_gxygwypx.study.Study.wifi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.BackendServer.num;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.AppDriver;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormBean;
import com.callerix.cloudclassroom_gxygwypx.download.DownloadInfo;
import com.callerix.cloudclassroom_gxygwypx.fragment.CourseCatalogFragment;
import com.callerix.cloudclassroom_gxygwypx.fragment.CoursePlayerFragment;
import com.callerix.cloudclassroom_gxygwypx.ui.BaseWebActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.CommentActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseDetailActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseListActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.MainActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.ScormX5ReaderActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.SubmitCommentActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.X5ReadActivity;
import com.google.gson.JsonObject;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.download.CourseDownloadTask;
import app.util.AppSession;
import event.CatalogEmptyEvent;
import event.EventBusHelper;

/** The study jobs from the start: course detail, playing and its controls, progress upload, reading. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Study.DeviceMediaPlayer.class)
public class StudyJobsTest {
    @Before
    public void setUp() {
        Study.setUp();
    }

    @After
    public void tearDown() {
        Study.tearDown();
    }

    @Test
    public void courseDetailJoinFavouriteAndComment() {
        // Course 101 is opened before zhangsan has joined it, which is why the button reads join
        // and only two tabs show.
        CourseDetailActivity detail = openCourse(logIn(), 101).get();
        assertEquals("新时代公共管理概论", detail.course.course_name);
        assertEquals(2, detail.tlTopIndicator.getTabCount());
        assertEquals(detail.getString(R.string.btn_join_course), detail.tvJoinOrComment.getText().toString());
        // the intro names the lecturer under a plain heading
        String intro = texts(Study.page(detail, 0).getView());
        // The '%' check fails if the heading around the lecturer's name is shown as an unfilled
        // format string.
        assertTrue(intro, intro.contains("陈明") && !intro.contains("%"));

        // The join goes through the server, so the test waits for the tab count to grow from two
        // to four rather than asserting right after the click.
        AppDriver.click(detail, R.id.tv_join);
        AppDriver.waitFor("the joined course", () -> detail.tlTopIndicator.getTabCount() == 4);
        assertEquals(detail.getString(R.string.detail_comment), detail.tvJoinOrComment.getText().toString());
        // The server's user_course_id for this join must equal the one LitePal stored with the
        // local course, and the catalog's sco 1012 must be stored locally too.
        int userCourseId = AppDriver.server.userCourse("10001", 101).get("user_course_id").getAsInt();
        assertEquals(userCourseId, LitePal.where("course_id = ?", "101").findFirst(CourseBean.class).user_course_id);
        assertNotNull(LitePal.where("sco_id = ? and course_id = ?", "1012", "101").findFirst(ScormBean.class));

        // Each click flips the favourite; the test waits for the local flag and then reads the
        // server's course record, so a toggle that reached only one side fails.
        AppDriver.click(detail, R.id.iv_favorite);
        AppDriver.waitFor("the favourite", () -> detail.course.is_favorite == 1);
        assertEquals(R.mipmap.iv_favorite, shadowOf(detail.ivFavoriteLogo.getDrawable()).getCreatedFromResId());
        JsonObject course101 = AppDriver.server.find("courses", "course_id", "101");
        JsonObject zhangsan = AppDriver.server.find("users", "user_id", "10001");
        assertEquals(1, AppDriver.server.courseBean(course101, zhangsan).get("is_favorite").getAsInt());
        AppDriver.click(detail, R.id.iv_favorite);
        AppDriver.waitFor("the favourite undone", () -> detail.course.is_favorite == 0);
        assertEquals(0, AppDriver.server.courseBean(course101, zhangsan).get("is_favorite").getAsInt());

        AppDriver.click(detail, R.id.tv_join);
        Intent comment = AppDriver.nextStarted();
        assertEquals(CommentActivity.class.getName(), comment.getComponent().getClassName());
        assertEquals(101, ((CourseBean) comment.getSerializableExtra("coursebean")).course_id);
    }

    /** The texts a view shows, its children's in order. */
    private static String texts(View view) {
        // Collects depth first: a TextView gives its text and a '|' separator, a ViewGroup its
        // children's texts in order, any other view nothing; TextViews 'A' and 'B' in one layout
        // give 'A|B|'.
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    @Test
    public void catalogItemPlaysRecordsProgressAndMovesOnWhenDone() {
        // Wi-Fi first, since on Robolectric's default mobile data a tap waits for the confirm
        // dialog before playing.
        wifi();
        CourseDetailActivity detail = openCourse(logIn(), 104).get();
        CoursePlayerFragment player = detail.playerFragment;
        play(detail, 1);
        AppDriver.waitFor("playing", () -> player.player.isPlaying());
        assertEquals(MEDIA + "1041.mp4", player.player.getPlayPath());
        // it goes on where the server's record left it: 4 s in
        assertEquals(4000, player.player.getMediaPlayer().getCurrentPosition());

        // Two seconds on from the 4 s resume point the stored lesson_location reads 6 (4 + 2),
        // while scorm_status stays 0 for the unfinished item.
        advance(2);
        AppDriver.waitFor("a progress tick", () -> study("1041").session_time > 0);
        assertEquals(6, study("1041").lesson_location);
        assertEquals(0, study("1041").scorm_status);

        // Five more seconds carry playback past the end of 1041: the player moves to 1042 by
        // itself, 1041 is marked done (status 1) and its location goes back to 0.
        advance(5);
        AppDriver.waitFor("the next item", () -> (MEDIA + "1042.mp4").equals(player.player.getPlayPath()));
        assertEquals(1, study("1041").scorm_status);
        assertEquals(0, study("1041").lesson_location);
        // the catalog's highlight follows the item playing
        assertEquals(2, ((CourseCatalogFragment) Study.page(detail, 1)).adapter.selectedPosition);

        // a file the player cannot open leaves no loading spinner
        ShadowMediaPlayer.addException(DataSource.toDataSource(MEDIA + "1041.mp4"), new IOException());
        // ShadowMediaPlayer throws the registered IOException when 1041's URL is set as data
        // source, so this replay fails and the spinner must still end hidden.
        play(detail, 1);
        assertEquals(View.GONE, player.ll_progress.getVisibility());
    }

    @Test
    public void fullScreenSpeedAndAudioModeChangeWhatTheyName() {
        wifi();
        ActivityController<CourseDetailActivity> screen = openCourse(logIn(), 104);
        CourseDetailActivity detail = screen.get();
        CoursePlayerFragment player = detail.playerFragment;
        play(detail, 1);
        AppDriver.waitFor("playing", () -> player.player.isPlaying());

        // The click only requests landscape; Robolectric does not turn the screen by itself, so
        // the qualifiers and configurationChange below perform the turn and run the screen's
        // configuration-change path.
        player.imgFullwindow.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, detail.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        screen.configurationChange();
        assertEquals(View.GONE, detail.llBottom.getVisibility());
        assertEquals(View.VISIBLE, player.tvDefinition.getVisibility());

        // Row 0 of the speed list is 1.5X, and the player's and the screen's labels must both show
        // it.
        player.tvMultiple.performClick();
        clickRow(player.speedSelector.recyclerView, 0, 0);
        assertEquals("1.5X", player.tvMultiple.getText().toString());
        assertEquals("1.5X", detail.tvMultiple.getText().toString());
        assertEquals(1.5f, player.player.getMediaPlayer().getPlaybackParams().getSpeed(), 0);
        // 666 ms is 1000 divided by 1.5 with the fraction dropped.
        assertEquals(666, player.player.updateInterval);

        // In full screen, back returns to portrait instead of finishing; the turn is again applied
        // by hand.
        detail.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, detail.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+port");
        screen.configurationChange();
        assertEquals(View.VISIBLE, detail.llBottom.getVisibility());
        assertEquals(View.GONE, player.tvDefinition.getVisibility());

        AppDriver.click(detail, R.id.iv_audio_play);
        assertEquals(View.VISIBLE, detail.rlAudioLayout.getVisibility());
        assertEquals("公文写作实务", detail.tvCourseTitle.getText().toString());
        detail.onBackPressed();
        assertEquals(View.GONE, detail.rlAudioLayout.getVisibility());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void onMobileDataItAsksFirstAndACourseNotJoinedDoesNotPlay() {
        // Robolectric's network is mobile data
        MainActivity main = logIn();
        // Course 101 is not joined, so tapping its item gives a toast and the player stays idle.
        ActivityController<CourseDetailActivity> other = openCourse(main, 101);
        play(other.get(), 1);
        assertEquals(main.getString(R.string.prompt_course_please_choose), AppDriver.latestToast());
        assertFalse(other.get().playerFragment.player.isPlaying());
        // Study.course is reassigned by the next openCourse, so tearDown would release only the
        // last screen's player; leaving destroys this one first.
        leave(other);

        CourseDetailActivity detail = openCourse(main, 104).get();
        CoursePlayerFragment player = detail.playerFragment;
        // On mobile data the tap shows the message dialog and playing waits for its confirm, which
        // also stores the mobile-play choice in AppSession.
        play(detail, 1);
        assertEquals(main.getString(R.string.hint_mobile_network_play),
                ((TextView) dialog().findViewById(R.id.message)).getText().toString());
        assertFalse(player.player.isPlaying());
        confirmDialog();
        AppDriver.waitFor("playing", () -> player.player.isPlaying());
        assertTrue(AppSession.getInstance().isMobilePlay());
    }

    @Test
    public void leavingACourseUploadsItsProgressAndTheCourseListShowsIt() {
        wifi();
        MainActivity main = logIn();
        // The list screen is started directly and then taken from the started intents; its rows
        // load asynchronously, so the test waits for course 102 to appear.
        CourseListActivity.start(main, "学习中", 11, 0, null);
        CourseListActivity list = show(CourseListActivity.class).get();
        AppDriver.waitFor("the courses being learned", () -> ids(list).contains(102));
        clickRow(list.recyclerView, ids(list).indexOf(102), 0);
        // The tapped row starts the course screen itself, so courseScreen is used rather than
        // openCourse.
        ActivityController<CourseDetailActivity> screen = Study.courseScreen();
        CoursePlayerFragment player = screen.get().playerFragment;
        // the course's one audio item, played to its end
        play(screen.get(), 0);
        AppDriver.waitFor("playing", () -> player.player.isPlaying());
        // Three seconds give the first progress tick and eight more carry the item to its end;
        // studied keeps the seconds counted locally before leaving uploads them.
        advance(3);
        AppDriver.waitFor("a progress tick", () -> study("1021").session_time > 0);
        advance(8);
        AppDriver.waitFor("the end", () -> study("1021").scorm_status == 1);
        int studied = study("1021").session_time;
        // the last item's end asks for this course's comment
        Intent prompt = AppDriver.nextStarted();
        // Ending the course's last item starts SubmitCommentActivity for course 102; taking it
        // here lets the final check see that nothing else was started.
        assertEquals(SubmitCommentActivity.class.getName(), prompt.getComponent().getClassName());
        assertEquals("102", prompt.getStringExtra("course_id"));

        leave(screen);
        assertNull(EventBusHelper.eventBus.getStickyEvent(CatalogEmptyEvent.class));
        JsonObject join = AppDriver.server.userCourse("10001", 102);
        // The upload runs after the screen is left, so the test polls the server's join record
        // until is_completed turns 1.
        AppDriver.waitFor("the upload", () -> num(join, "is_completed") == 1);
        // The expected duration is 600 plus the locally counted seconds: with studied = 9 the
        // server must hold 609.
        assertEquals(600 + studied, num(join, "study_duration"));
        JsonObject record = join.getAsJsonArray("sco").get(0).getAsJsonObject();
        assertEquals("RES-1021", record.get("sco_id").getAsString());
        assertEquals(1, num(record, "completed"));
        AppDriver.waitFor("the finished course off the list", () -> !ids(list).contains(102));
        // The local seconds and learn count must read 0 once the upload has taken them.
        assertEquals(0, study("1021").session_time);
        assertEquals(0, study("1021").learn_times);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Maps the adapter's current data to course ids in row order; tests use indexOf on it as the
     * row to tap and contains to follow the list's reloads.
     */
    static List<Integer> ids(CourseListActivity list) {
        return list.adapter.getData().stream().map(c -> c.course_id).collect(Collectors.toList());
    }

    @Test
    public void aUserWhoseSyncFailedUploadsTheAppsDataOnce() {
        // Flagging sync_fail on zhangsan's server record before login makes the app upload its
        // data after logging in.
        AppDriver.server.find("users", "username", "zhangsan").addProperty("sync_fail", 1);
        MainActivity main = logIn();
        AppDriver.waitFor("the upload", () -> AppDriver.server.list("syncfail_uploads").size() > 0);
        JsonObject upload = AppDriver.server.list("syncfail_uploads").get(0).getAsJsonObject();
        // The zip's name carries user id 10001 and the username; its entries must include the
        // database and the config preferences.
        assertEquals("Android_1.0.0_10001_zhangsanINFO.zip", upload.get("filename").getAsString());
        assertTrue(upload.get("entries").toString().contains("databases/10001_DB"));
        assertTrue(upload.get("entries").toString().contains("shared_prefs/config.xml"));
        AppDriver.waitFor("the upload noted", () -> main.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("is_upload", 0) == 1);
        // Counting the calls now lets the subList below look only at calls made after this point.
        int checks = AppDriver.server.calls.size();
        openCourse(main, 104);
        // Opening a course leads to another user-status check; the half-second sleep and idle give
        // a second upload time to show before asserting there is still only one.
        AppDriver.waitFor("the next status check", () -> AppDriver.server.calls.subList(checks, AppDriver.server.calls.size()).contains("/device/user_status.do"));
        sleep(500);
        AppDriver.idle();
        assertEquals(1, AppDriver.server.list("syncfail_uploads").size());
    }

    @Test
    public void documentsAndWebScosCountStudyTimeEachSecondWhileOpen() throws Exception {
        wifi();
        MainActivity main = logIn();
        CourseDetailActivity detail = openCourse(main, 104).get();
        // Before the document is downloaded, tapping its row (sco 1044) only shows a toast.
        play(detail, 4);
        assertEquals(main.getString(R.string.hint_txt_course_paly), AppDriver.latestToast());
        // downloaded, as a finished download leaves it, the document opens in the reader
        DownloadInfo file = new CourseDownloadTask(detail.course, detail.scormItems.get(4)).getDownloads().get(0);
        // mkdirs first, since Files.write fails when the download's folder is missing.
        new File(file.file_path).getParentFile().mkdirs();
        Files.write(new File(file.file_path).toPath(), "%PDF-1.4".getBytes());
        file.status = 5;
        file.save();
        play(detail, 4);
        ActivityController<ScormX5ReaderActivity> reader = show(ScormX5ReaderActivity.class);
        assertEquals("第三章 范文选读", reader.get().tvTitleBar.getText().toString());
        assertTrue(readerText(reader.get().flContent.getChildAt(0)).startsWith("1044.pdf"));
        // Seconds are counted while the reader is open, so the test waits for the first one to be
        // stored.
        AppDriver.waitFor("a second read", () -> study("1044") != null && study("1044").session_time > 0);
        leave(reader);
        int read = study("1044").session_time;
        // 1.5 s is more than one counting second, so a timer still running after leaving would
        // have raised session_time.
        sleep(1500);
        AppDriver.idle();
        assertEquals(read, study("1044").session_time);

        play(detail, 3);
        // A web sco opens in BaseWebActivity on a signed URL under the media path, and its seconds
        // are counted the same way.
        ActivityController<BaseWebActivity> web = show(BaseWebActivity.class);
        assertEquals("第二章 通知的写法", web.get().tvTitleBar.getText().toString());
        AppDriver.waitFor("the signed page", () -> String.valueOf(shadowOf(web.get().webView).getLastLoadedUrl())
                .startsWith(MEDIA + "1043/index.html?signature="));
        AppDriver.waitFor("a second on the page", () -> study("1043") != null && study("1043").session_time > 0);
        leave(web);

        // a downloaded class resource opens in the reader with its title, as the resource lists start it
        Intent resource = new Intent(main, X5ReadActivity.class).putExtra("file_path", file.file_path).putExtra("title", "范文");
        X5ReadActivity resourceReader = Robolectric.buildActivity(X5ReadActivity.class, resource).setup().get();
        assertEquals("范文", resourceReader.tvTitleBar.getText().toString());
        assertTrue(readerText(resourceReader.flContent.getChildAt(0)).startsWith("1044.pdf"));
    }


    /**
     * Expects the reader view to be a TbsReaderView whose first child is a TextView; any other
     * layout throws ClassCastException.
     */
    static String readerText(View reader) {
        return ((TextView) ((TbsReaderView) reader).getChildAt(0)).getText().toString();
    }
}
