// Stand-in for PictureSelector's `PictureMimeType` checks on paths, URLs and mime types.
package com.luck.picture.lib.config;

import java.util.Locale;

public final class PictureMimeType {

    private static final String[] IMAGE_SUFFIXES = {
            ".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp", ".heic", ".heif"};

    private PictureMimeType() {
    }

    /** The path part of a URL or file path, lower-cased, without query or fragment. */
    private static String lowerPath(String url) {
        String path = url.toLowerCase(Locale.ROOT);
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('#');
        return cut >= 0 ? path.substring(0, cut) : path;
    }

    public static boolean isUrlHasImage(String url) {
        if (url == null) {
            return false;
        }
        String path = lowerPath(url);
        for (String suffix : IMAGE_SUFFIXES) {
            if (path.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isUrlHasGif(String url) {
        return url != null && lowerPath(url).endsWith(".gif");
    }

    public static boolean isHasHttp(String path) {
        if (path == null) {
            return false;
        }
        String lower = path.toLowerCase(Locale.ROOT);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    public static boolean isHasImage(String mimeType) {
        return mimeType != null && mimeType.startsWith("image");
    }

    public static boolean isHasVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video");
    }
}
