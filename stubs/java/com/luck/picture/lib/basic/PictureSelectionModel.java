// Plain stand-in for PictureSelector's request builder (gallery or camera), see PictureSelector.
// forResult hands the placed pictures to the app as LocalMedia, as the real picker does after the
// user's choice: each one's size and type read from the file, passed through the compress engine
// when one is set, then delivered to the result listener on the main thread.
package com.luck.picture.lib.basic;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.MediaUtils;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PictureSelectionModel {

    private final Context context;
    private final int chooseMode;
    private final boolean camera;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    // Settings of the picker's own screen, which the stand-in does not show.
    private ImageEngine imageEngine;
    private CompressFileEngine compressEngine;
    private boolean displayCamera = true;
    private boolean maxSelectEnabledMask;
    private int maxSelectNum = 1;

    PictureSelectionModel(Context context, int chooseMode, boolean camera) {
        this.context = context;
        this.chooseMode = chooseMode;
        this.camera = camera;
    }

    public PictureSelectionModel setImageEngine(ImageEngine engine) {
        imageEngine = engine;
        return this;
    }

    public PictureSelectionModel setCompressEngine(CompressFileEngine engine) {
        compressEngine = engine;
        return this;
    }

    public PictureSelectionModel isDisplayCamera(boolean display) {
        displayCamera = display;
        return this;
    }

    public PictureSelectionModel isMaxSelectEnabledMask(boolean enabled) {
        maxSelectEnabledMask = enabled;
        return this;
    }

    public PictureSelectionModel setMaxSelectNum(int max) {
        maxSelectNum = max;
        return this;
    }

    public void forResult(final OnResultCallbackListener<LocalMedia> listener) {
        List<File> files = PictureSelector.take(chooseMode, camera ? 1 : maxSelectNum);
        if (files.isEmpty()) {
            mainHandler.post(listener::onCancel);
            return;
        }
        final ArrayList<LocalMedia> result = new ArrayList<>();
        for (File file : files) {
            result.add(toMedia(file));
        }
        if (compressEngine == null) {
            mainHandler.post(() -> listener.onResult(result));
            return;
        }
        // The engine reports each source by its URI string or its path.
        final Map<String, LocalMedia> pending = new HashMap<>();
        ArrayList<Uri> sources = new ArrayList<>();
        for (LocalMedia media : result) {
            Uri uri = Uri.fromFile(new File(media.getPath()));
            sources.add(uri);
            pending.put(uri.toString(), media);
            pending.put(media.getPath(), media);
        }
        compressEngine.onStartCompress(context, sources, (srcPath, resultPath) -> {
            boolean done;
            synchronized (pending) {
                LocalMedia media = pending.get(srcPath);
                if (media == null) {
                    return;
                }
                media.setCompressed(resultPath != null);
                media.setCompressPath(resultPath);
                pending.values().removeIf(m -> m == media);
                done = pending.isEmpty();
            }
            if (done) {
                mainHandler.post(() -> listener.onResult(result));
            }
        });
    }

    private LocalMedia toMedia(File file) {
        LocalMedia media = new LocalMedia();
        String path = file.getAbsolutePath();
        media.setPath(path);
        media.setRealPath(path);
        media.setFileName(file.getName());
        media.setSize(file.length());
        media.setMimeType(mimeTypeOf(file));
        if (PictureMimeType.isHasImage(media.getMimeType())) {
            MediaExtraInfo size = MediaUtils.getImageSize(context, path);
            media.setWidth(size.getWidth());
            media.setHeight(size.getHeight());
        }
        return media;
    }

    /** From the file name, else from the image header; null when neither tells. */
    static String mimeTypeOf(File file) {
        String mimeType = URLConnection.guessContentTypeFromName(file.getName());
        if (mimeType == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            mimeType = options.outMimeType;
        }
        return mimeType;
    }
}
