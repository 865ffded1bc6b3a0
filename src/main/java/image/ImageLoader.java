/*
 * Every public entry point ends in one of three Glide requests: a plain load with placeholder and
 * error drawables, a center-crop load with rounded corners, or a bare load of a URL or drawable
 * resource. Most static methods are aliases that forward their arguments unchanged, so a change to
 * the two main loadImage overloads reaches all of them. Glide.with(imageView) binds each request
 * to the view, so a newer request on the same view replaces the older one. The cache helpers work
 * through the application context and need no view.
 */
package image;

import android.content.Context;
import android.os.Looper;
import android.widget.ImageView;

import app.ui.RoundedCornersTransform;
import app.util.FileUtils;
import app.util.ScreenUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;

import java.io.File;

/**
 * The app's image loading, on Glide: network images into views (with placeholder and error
 * images, optionally with rounded corners), the image caches the settings screen clears, and the
 * image loader of the home banner.
 */
public class ImageLoader extends com.youth.banner.loader.ImageLoader {

    /**
     * Banner pages: the banner's image URLs, with the banner placeholder.
     */
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // One drawable serves as both placeholder and error image, so a page whose load failed
        // looks the same as one still loading.
        Glide.with(imageView).load(path)
                .apply(new RequestOptions().placeholder(R.mipmap.default_banner).error(R.mipmap.default_banner))
                .into(imageView);
    }

    /**
     * No request options: this code sets no placeholder or error image for this load.
     */
    public static void loadImage(String url, ImageView imageView) {
        Glide.with(imageView).load(url).into(imageView);
    }

    /**
     * The single drawable is used for both the loading and the failed state.
     */
    public static void loadImage(String url, ImageView imageView, int placeholder) {
        loadImage(url, imageView, placeholder, placeholder);
    }

    /**
     * Core of the non-rounded overloads; load, displayImage, display, loadAvatar and displayAvatar
     * all reach this method.
     */
    public static void loadImage(String url, ImageView imageView, int placeholder, int error) {
        Glide.with(imageView).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(error))
                .into(imageView);
    }

    /**
     * Crops the image to the view and rounds the given corners, radiusDp (in dp) each.
     */
    public static void loadImage(String url, ImageView imageView, int placeholder, int error, int radiusDp,
                                 RoundedCornersTransform.CornerType cornerType) {
        // The radius is turned from dp into pixels before the transform is built, so the caller's
        // value stays density-independent.
        RoundedCornersTransform corners = new RoundedCornersTransform(imageView.getContext(),
                ScreenUtils.dpToPx(radiusDp), cornerType);
        // Glide applies the transforms in order: the bitmap is first cropped to fill the view,
        // then its corners are cut, so the rounded corners lie on the visible edge rather than
        // being cropped away.
        Glide.with(imageView).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(error).transform(new CenterCrop(), corners))
                .into(imageView);
    }

    public static void load(String url, ImageView imageView, int placeholder, int error) {
        loadImage(url, imageView, placeholder, error);
    }

    public static void displayImage(String url, ImageView imageView, int placeholder, int error) {
        loadImage(url, imageView, placeholder, error);
    }

    public static void display(String url, ImageView imageView) {
        // Without explicit drawables the square default avatar is used for both placeholder and
        // error.
        loadImage(url, imageView, R.mipmap.default_avatar, R.mipmap.default_avatar);
    }

    public static void display(String url, ImageView imageView, int placeholder, int error) {
        loadImage(url, imageView, placeholder, error);
    }

    public static void display(String url, ImageView imageView, int placeholder, int error, int radiusDp,
                               RoundedCornersTransform.CornerType cornerType) {
        loadImage(url, imageView, placeholder, error, radiusDp, cornerType);
    }

    public static void loadAvatar(String url, ImageView imageView) {
        // Only the drawables are round here; the loaded image itself gets no circle or corner
        // transform from this method.
        loadImage(url, imageView, R.mipmap.default_avatar_round, R.mipmap.default_avatar_round);
    }

    public static void displayAvatar(String url, ImageView imageView) {
        loadAvatar(url, imageView);
    }

    /**
     * This and the four rounded variants below forward unchanged to the six-argument loadImage.
     */
    public static void loadRoundImage(String url, ImageView imageView, int placeholder, int error, int radiusDp,
                                      RoundedCornersTransform.CornerType cornerType) {
        loadImage(url, imageView, placeholder, error, radiusDp, cornerType);
    }

    public static void loadRoundedImage(String url, ImageView imageView, int placeholder, int error, int radiusDp,
                                        RoundedCornersTransform.CornerType cornerType) {
        loadImage(url, imageView, placeholder, error, radiusDp, cornerType);
    }

    public static void loadRounded(String url, ImageView imageView, int placeholder, int error, int radiusDp,
                                   RoundedCornersTransform.CornerType cornerType) {
        loadImage(url, imageView, placeholder, error, radiusDp, cornerType);
    }

    public static void displayRoundedImage(String url, ImageView imageView, int placeholder, int error, int radiusDp,
                                           RoundedCornersTransform.CornerType cornerType) {
        loadImage(url, imageView, placeholder, error, radiusDp, cornerType);
    }

    public static void displayRounded(String url, ImageView imageView, int placeholder, int error, int radiusDp,
                                      RoundedCornersTransform.CornerType cornerType) {
        loadImage(url, imageView, placeholder, error, radiusDp, cornerType);
    }

    public static void displayResource(int resId, ImageView imageView) {
        // Loading the resource through Glide rather than setting it directly replaces any URL
        // request still pending on this view.
        Glide.with(imageView).load(resId).into(imageView);
    }

    /**
     * Glide's memory cache when called on the main thread, its disk cache on any other thread
     * (SetActivity calls it on both).
     */
    public static void clearCache() {
        // Glide's singleton is fetched with the application context, so no activity is held.
        Glide glide = Glide.get(MyApplication.getAppContext());
        // Glide requires clearMemory on the main thread and clearDiskCache off it, and asserts
        // each; the branch picks the one allowed on the calling thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            glide.clearMemory();
        } else {
            glide.clearDiskCache();
        }
    }

    /**
     * Glide's disk cache of loaded pictures.
     */
    public static File getImageCacheDir(Context context) {
        // Glide's default cache folder under the context's cache directory.
        return Glide.getPhotoCacheDir(context);
    }

    public static File getDiskCacheDir() {
        // Same folder as getImageCacheDir, for callers that have no context.
        return getImageCacheDir(MyApplication.getAppContext());
    }

    /**
     * Where picked photos are compressed (Luban's default folder in the external cache) before
     * they are uploaded.
     */
    public static File getTempDir() {
        // Only the path is built here; the folder is not created.
        return new File(FileUtils.getExternalCacheDir2(), "luban_disk_cache");
    }
}
