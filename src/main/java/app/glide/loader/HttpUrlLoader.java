/*
 * Builds Glide load data for GlideUrl models. Each request gets an HttpUrlFetcher with a timeout
 * read from its options. URLs first pass through an optional cache, shared by all loaders built
 * from one Factory, so equal URLs resolve to one stored instance.
 */
package app.glide.loader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * A default {@link ModelLoader} for translating {@link GlideUrl} into data retrieved via
 * {@link HttpUrlFetcher}.
 */
public class HttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {
    /**
     * This is a memory option, so it lives only in request Options and does not feed the cache
     * key. Requests that leave it unset get 2500.
     */
    public static final Option<Integer> TIMEOUT = Option.memory("com.bumptech.glide.load.model.stream"
            + ".HttpGlideUrlLoader.Timeout", 2500);

    @Nullable
    public final ModelCache<GlideUrl, GlideUrl> modelCache;

    public HttpUrlLoader(@Nullable ModelCache<GlideUrl, GlideUrl> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull GlideUrl model, int width, int height,
            @NonNull Options options) {
        GlideUrl url = model;
        // Width and height are passed as 0, so the cache keys on the URL alone. On a miss the
        // model is stored as its own value, so a later equal GlideUrl gets this first instance
        // back.
        if (modelCache != null) {
            url = modelCache.get(model, 0, 0);
            if (url == null) {
                modelCache.put(model, 0, 0, model);
                url = model;
            }
        }
        int timeout = options.get(TIMEOUT);
        return new LoadData<>(url, new HttpUrlFetcher(url, timeout));
    }

    @Override
    public boolean handles(@NonNull GlideUrl model) {
        // Accepts every GlideUrl.
        return true;
    }

    /**
     * The default factory for {@link HttpUrlLoader}s.
     */
    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        /**
         * The cache holds up to 500 entries and is shared by every loader this factory builds.
         */
        public final ModelCache<GlideUrl, GlideUrl> modelCache = new ModelCache<>(500);

        @NonNull
        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new HttpUrlLoader(modelCache);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
