// Stand-in for PictureSelector's `MediaUtils` size readers: an image's size from its bounds, a
// video's from its metadata (turned by its rotation). A path may be a file path or a content: or
// file: URI; an unreadable file gives 0 x 0.
package com.luck.picture.lib.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.luck.picture.lib.entity.MediaExtraInfo;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class MediaUtils {

    private MediaUtils() {
    }

    private static boolean isUri(String path) {
        return path.startsWith("content://") || path.startsWith("file://");
    }

    public static MediaExtraInfo getImageSize(Context context, String path) {
        MediaExtraInfo info = new MediaExtraInfo();
        if (path == null) {
            return info;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = isUri(path)
                ? context.getContentResolver().openInputStream(Uri.parse(path))
                : new FileInputStream(path)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | RuntimeException e) {
            return info;
        }
        info.setWidth(Math.max(options.outWidth, 0));
        info.setHeight(Math.max(options.outHeight, 0));
        return info;
    }

    public static MediaExtraInfo getVideoSize(Context context, String path) {
        MediaExtraInfo info = new MediaExtraInfo();
        if (path == null) {
            return info;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (isUri(path)) {
                retriever.setDataSource(context, Uri.parse(path));
            } else {
                retriever.setDataSource(path);
            }
            int width = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            int rotation = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            boolean turned = rotation == 90 || rotation == 270;
            info.setWidth(turned ? height : width);
            info.setHeight(turned ? width : height);
        } catch (RuntimeException e) {
            // unreadable: 0 x 0
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
            }
        }
        return info;
    }

    private static int parse(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
