/*
 * Serves video thumbnails from the media store. handles accepts media-store video Uris.
 * buildLoadData returns a ThumbFetcher video load only when the size is thumbnail-sized and the
 * options ask for frame -1; otherwise it returns null.
 */
package app.glide.loader;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;

import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

import com.bumptech.glide.signature.ObjectKey;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public class QueryThumbnailLoader implements ModelLoader<Uri, InputStream> {
    public final Context context;

    public QueryThumbnailLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    @Nullable
    @Override
    public LoadData<InputStream> buildLoadData(@NonNull Uri model, int width, int height,
            @NonNull Options options) {
        // We only support the MediaStore thumbnail database if we're requesting the
        // original frame
        if (MediaStoreUtil.isThumbnailSize(width, height) && isOriginalRequested(options)) {
            // Keying on the Uri itself makes repeat requests for the same video map to one cache
            // entry.
            return new LoadData<>(new ObjectKey(model),
                    ThumbFetcher.buildVideoFetcher(context, model));
        }

        return null;
    }

    /**
     * Returns true if {@link VideoDecoder#TARGET_FRAME}
     * is set to -1.
     *
     */
    public final boolean isOriginalRequested(Options options) {
        // An unset value reads as null and gives false. Any frame other than -1, such as 0 or
        // 5000, also gives false.
        Long option = options.get(VideoDecoder.TARGET_FRAME);
        return option != null && option == -1;
    }

    @Override
    public boolean handles(@NonNull Uri model) {
        // Image Uris are left to MediaStoreUriLoader, which accepts media-store image Uris.
        return MediaStoreUtil.isMediaStoreVideoUri(model);
    }

    /** Factory for loading {@link InputStream}s from Uris pointing to media store video files. */
    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
        public final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory factory) {
            return new QueryThumbnailLoader(context);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
