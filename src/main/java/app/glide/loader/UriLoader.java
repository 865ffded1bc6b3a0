package app.glide.loader;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * A wrapper class for loading Uris using a {@link GlideUrl} loader to redirect
 * the load operation to a remote URL.
 *
 */
public class UriLoader implements ModelLoader<Uri, InputStream> {
    /**
     * Only these schemes are routed to the GlideUrl loader. The set is unmodifiable so one static
     * copy can be shared.
     */
    public static final Set<String> SCHEMES =  Collections.unmodifiableSet(new HashSet<>(
            Arrays.asList("http", "https")));
    public final ModelLoader<GlideUrl, InputStream> wrapped;

    public UriLoader(ModelLoader<GlideUrl, InputStream> wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull Uri model, int width, int height,
            @NonNull Options options) {
        // The whole Uri string becomes the GlideUrl; width, height and options pass through
        // unchanged.
        return wrapped.buildLoadData(new GlideUrl(model.toString()), width, height, options);
    }

    @Override
    public boolean handles(@NonNull Uri model) {
        // A Uri without a scheme gives null, which the set never contains, so such a Uri is
        // rejected.
        return SCHEMES.contains(model.getScheme());
    }

    /**
     * The default factory for creating {@link UriLoader}s for handling {@link Uri}s
     * over standard http/https connections.
     */
    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {

        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // Delegates to whatever loader the registry holds for GlideUrl to InputStream.
            return new UriLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
