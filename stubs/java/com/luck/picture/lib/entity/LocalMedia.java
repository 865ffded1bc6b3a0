// Stand-in for PictureSelector's `LocalMedia`: one picked media file as the picker hands it to the
// app. The stand-in picker neither crops nor watermarks, so those values keep their defaults.
package com.luck.picture.lib.entity;

/**
 * Unlike the library's LocalMedia, which is Parcelable and has a setter for each value, this stub
 * gives duration, cut, original, sandbox and video-thumbnail values only getters. They therefore
 * stay 0, false or null.
 */
public class LocalMedia {

    private String path;
    private String realPath;
    private String fileName;
    private String mimeType;
    private int width;
    private int height;
    private long size;
    private long duration;
    private boolean compressed;
    private String compressPath;
    private boolean cut;
    private String cutPath;
    private boolean original;
    private String originalPath;
    private String sandboxPath;
    private String watermarkPath;
    private String videoThumbnailPath;
    private int cropImageWidth;
    private int cropImageHeight;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getRealPath() {
        return realPath;
    }

    public void setRealPath(String realPath) {
        this.realPath = realPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public boolean isCut() {
        return cut;
    }

    public String getCutPath() {
        return cutPath;
    }

    public boolean isOriginal() {
        return original;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getSandboxPath() {
        return sandboxPath;
    }

    public String getWatermarkPath() {
        return watermarkPath;
    }

    public String getVideoThumbnailPath() {
        return videoThumbnailPath;
    }

    public int getCropImageWidth() {
        return cropImageWidth;
    }

    public int getCropImageHeight() {
        return cropImageHeight;
    }
}
