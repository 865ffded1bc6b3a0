/*
 * Lets Glide load thumbnails for media-store image Uris. handles picks out those Uris, and
 * buildLoadData returns a ThumbFetcher-backed load only for thumbnail-sized requests.
 */
package app.glide.loader;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.InputStream;

import com.bumptech.glide.signature.ObjectKey;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public class MediaStoreUriLoader implements ModelLoader<Uri, InputStream> {
    public final Context context;

    public MediaStoreUriLoader(Context context) {
        // Keeping the application context rather than the given one stops the loader from holding
        // on to an Activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull Uri model, int width, int height,
            @NonNull Options options) {
        if (MediaStoreUtil.isThumbnailSize(width, height)) {
            // The ObjectKey built from the Uri acts as the load key.
            return new LoadData<>(new ObjectKey(model),
                    ThumbFetcher.buildImageFetcher(context, model));
        }

        // For sizes that are not thumbnail-sized, returning null offers no data, so Glide can try
        // another loader registered for the Uri.
        return null;
    }

    @Override
    public boolean handles(@NonNull Uri model) {
        return MediaStoreUtil.isMediaStoreImageUri(model);
    }

    /** Factory for loading {@link InputStream}s from Uris pointing to media store files. */
    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {

        public final Context context;

        public Factory(Context context) {
            // The context is stored as given; the loader it builds switches to the application
            // context.
            this.context = context;
        }

        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new MediaStoreUriLoader(context);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
