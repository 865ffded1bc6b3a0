/*
 * Covers the class album and the avatar change, both starting from a login done by
 * ClassJobs.start. The album test opens the class's album tool, pages through the photos, and
 * uploads a generated gallery photo, checking what the server stored. It then likes, saves and
 * deletes that photo on the detail screen and hands the detail screen's result back to the album.
 * The avatar test goes from the user tab to the info and avatar screens, answers the gallery pick
 * with a generated photo, and checks the new avatar URL against the server's user record and the
 * stored user bean. waitWithTime moves the main looper's clock while it polls.
 */
package com.callerix.cloudclassroom_gxygwypx.clazz;

import static com.callerix.cloudclassroom_gxygwypx.clazz.ClassJobs.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.AppDriver;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.fragment.BoxFragment;
import com.callerix.cloudclassroom_gxygwypx.ui.MainActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.PhotoActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.PhotoDetailActivity;
import com.luck.picture.lib.basic.PictureSelector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.util.AppSession;
import server.BackendServer;

/** The class album (pages, upload, like, save, delete) and the avatar picked from the gallery. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumTest {
    @Before
    public void setUp() {
        AppDriver.startServer();
        // Write permission is granted before each test, since the save step writes under external
        // storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        AppDriver.stopServer();
    }

    /** A camera-sized photo in the gallery: a 1200 px square of noise, stored at full JPEG quality. */
    static File galleryPhoto() throws IOException {
        // Random noise compresses badly, so even the JPEG file stays large; the upload check
        // relies on the app's copy being smaller.
        Bitmap bitmap = Bitmap.createBitmap(1200, 1200, Bitmap.Config.ARGB_8888);
        int[] pixels = new int[1200 * 1200];
        // The fixed seed makes the pixels, and so the file, the same on every run.
        Random random = new Random(7);
        // ORing with 0xFF000000 makes every pixel fully opaque.
        for (int i = 0; i < pixels.length; i++) pixels[i] = random.nextInt() | 0xFF000000;
        bitmap.setPixels(pixels, 0, 1200, 0, 0, 1200, 1200);
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "IMG_0001.jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 100 keeps the file as large as JPEG will make it.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    /** Waits while the app's clock runs on (animations, layout passes). */
    static void waitWithTime(String what, BooleanSupplier condition) {
        AppDriver.waitFor(what, () -> {
            // Each poll first moves the main looper on by 50 ms, so the condition can see work
            // that needs clock time, such as animations and delayed posts.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    @Test
    public void albumPagesUploadsLikesSavesAndDeletes() throws Exception {
        MainActivity main = ClassJobs.start();
        // The album is the tool named 班级相册 in the class detail screen's BoxFragment.
        PhotoActivity album = (PhotoActivity) AppDriver.open(ToolboxTest.tool(AppDriver.fragment(
                ClassJobs.openClass(ClassJobs.classTab(main), "2024年春季公共管理培训班"), BoxFragment.class).recyclerView, "班级相册"));
        // The first page has six photos; their like counts are read in row order from the visible
        // like labels.
        AppDriver.waitFor("the first page", () -> texts(album.recyclerView, R.id.tv_photo_likes).equals(Arrays.asList("0", "0", "0", "1", "0", "1")));
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) album.refreshLayout).autoLoadMore();
        // Loading more needs clock time, hence waitWithTime; the next page brings the total to
        // seven.
        waitWithTime("the next page", () -> album.photos.size() == 7);

        // a gallery photo is compressed, uploaded and shows first
        File photo = galleryPhoto();
        // The file is handed to PictureSelector before the menu opens, so it is there for the
        // picker that the upload item starts.
        PictureSelector.addPicture(photo);
        AppDriver.click(album, R.id.iv_right);
        album.progressDialog.getMenuItem(1).getView().performClick();
        ClassJobs.toast(album.getString(R.string.hint_upload_success));
        // The upload gets id 8 and goes to the front of the list, making eight photos.
        AppDriver.waitFor("the uploaded photo", () -> album.photos.size() == 8 && album.photos.get(0).id == 8);
        assertEquals("10001", album.photos.get(0).user_id);
        // The server's route for the new photo's path is called directly, with null arguments, to
        // read back the stored bytes.
        byte[] uploaded = ((BackendServer.Raw) AppDriver.server.routes.get("/device/toolbox_album/8").handle(null, null)).bytes;
        // The stored bytes are fewer than the original file's and begin with 0xFF 0xD8, the JPEG
        // start marker, so the app sent a smaller JPEG.
        assertTrue(uploaded.length < photo.length() && uploaded[0] == (byte) 0xFF && uploaded[1] == (byte) 0xD8);

        // like it, save it, delete it
        ClassJobs.tap(album.recyclerView, 0, 0);
        // The detail screen is started for a result, and that result is fed back to the album
        // after the delete.
        Intent request = shadowOf(album).getNextStartedActivityForResult().intent;
        PhotoDetailActivity detail = (PhotoDetailActivity) AppDriver.open(request);
        AppDriver.click(detail, R.id.iv_right);
        // Menu items are used as 0 for like, 1 for save and 2 for delete.
        detail.progressDialog.getMenuItem(0).getView().performClick();
        ClassJobs.toast("点赞成功");
        assertEquals(1, detail.photos.get(0).likes);
        // the photo itself shows (not the placeholder) before it is saved
        waitWithTime("the photo", () -> detail.getImageViewAt(0).getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) detail.getImageViewAt(0).getDrawable()).getBitmap().getWidth() > 200);
        detail.progressDialog.getMenuItem(1).getView().performClick();
        File saved = new File(Environment.getExternalStorageDirectory(), "DCIM/" + detail.getString(R.string.app_name));
        // Exactly one file in the app's DCIM folder shows that one copy was saved.
        assertEquals(1, saved.listFiles().length);
        detail.progressDialog.getMenuItem(2).getView().performClick();
        ClassJobs.toast("删除成功");
        assertTrue(detail.isFinishing());
        // The result code and intent the detail screen set are passed back to the album by hand
        // with receiveResult.
        shadowOf(album).receiveResult(request, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertEquals(7, texts(album.recyclerView, R.id.tv_photo_likes).size());
        // The album is back to seven rows, and the server has no class_album entry with id 8.
        assertNull(AppDriver.server.find("class_album", "id", "8"));
    }

    @Test
    public void avatarPickedFromTheGalleryBecomesTheUsersAvatar() throws IOException {
        MainActivity main = ClassJobs.start();
        main.mTabHost.setCurrentTab(2);
        AppDriver.idle();
        // On tab 2, view_top leads to the info screen.
        AppDriver.click(main, R.id.view_top);
        Activity info = AppDriver.open(AppDriver.nextStarted());
        AppDriver.click(info, R.id.rl_info0);
        PhotoDetailActivity avatar = (PhotoDetailActivity) AppDriver.open(AppDriver.nextStarted());
        AppDriver.click(avatar, R.id.iv_right);
        avatar.progressDialog.getMenuItem(1).getView().performClick();
        // Item 1 of the avatar menu starts a pick for a result, which must be an
        // ACTION_GET_CONTENT request.
        Intent pick = shadowOf(avatar).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The pick is answered RESULT_OK with a file URI pointing to a newly generated photo.
        shadowOf(avatar).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(galleryPhoto())));
        // The wait lasts until the user bean's avatar is no longer empty.
        AppDriver.waitFor("the new avatar", () -> !MyApplication.getUserBean().avatar.isEmpty());
        String url = MyApplication.getUserBean().avatar;
        assertEquals(AppDriver.server.find("users", "user_id", "10001").get("avatar").getAsString(), url);
        // The same URL must appear in the user bean string stored in AppSession under userbean.
        assertTrue(AppSession.getInstance().getString("userbean", "").contains(url));
    }
}
