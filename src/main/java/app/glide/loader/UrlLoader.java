package app.glide.loader;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.net.URL;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * A wrapper class for loading URLs using a {@link GlideUrl} loader to load the corresponding
 * remote data.
 *
 */
public class UrlLoader implements ModelLoader<URL, InputStream> {
    public final ModelLoader<GlideUrl, InputStream> wrapped;

    public UrlLoader(ModelLoader<GlideUrl, InputStream> wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull URL model, int width, int height,
                                               @NonNull Options options) {
        // Converts the URL to a GlideUrl and delegates, so fetching follows whatever the wrapped
        // loader does.
        return wrapped.buildLoadData(new GlideUrl(model), width, height, options);
    }

    @Override
    public boolean handles(@NonNull URL model) {
        // Accepts every URL whatever its scheme; the wrapped loader decides how it is fetched.
        return true;
    }

    /**
     * The default factory for creating {@link UrlLoader}s for handling {@link URL}s over
     * standard http/https connections.
     *
     */
    public static class Factory implements ModelLoaderFactory<URL, InputStream> {

        @NonNull
        @Override
        public ModelLoader<URL, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // The wrapped loader comes from the registry's GlideUrl to InputStream entry.
            return new UrlLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
