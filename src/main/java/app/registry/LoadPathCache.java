/*
 * Caches load paths under a key of data, resource and transcode class, borrowing one reusable key
 * from an atomic slot for lookups. A class combination stored with a null path is kept as the
 * shared EMPTY sentinel. Callers can therefore tell "cached as having no path" (isEmptyPath is
 * true) apart from "never cached" (get returns null). The map is guarded by its own monitor and
 * the spare key by the atomic slot.
 */
package app.registry;

import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.bumptech.glide.util.MultiClassKey;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

/**
 * Caches {@link LoadPath} instances by data, resource and transcode class; a missing path
 * is stored as {@link #EMPTY}.
 */
public class LoadPathCache {
    /**
     * Marker made of Object classes and one decode path with no decoders; it is only compared in
     * isEmptyPath and is never meant to load anything.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static final LoadPath<?, ?, ?> EMPTY = new LoadPath<>(Object.class, Object.class, Object.class,
            Collections.singletonList(new DecodePath<>(Object.class, Object.class, Object.class,
                    Collections.emptyList(), new UnitTranscoder<>(), null)), null);
    public final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> cache = new ArrayMap<>();
    public final AtomicReference<MultiClassKey> keyRef = new AtomicReference<>();

    @SuppressWarnings("unchecked")
    @Nullable
    public <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode> get(
            Class<Data> dataClass,
            Class<TResource> resourceClass,
            Class<Transcode> transcodeClass) {
        // getKey removes the spare key from the slot, so concurrent lookups never share one.
        MultiClassKey key = getKey(dataClass, resourceClass, transcodeClass);
        LoadPath<Data, TResource, Transcode> result;
        synchronized (cache) {
            result = (LoadPath<Data, TResource, Transcode>) cache.get(key);
        }
        // The key is put back after the lookup so the next call can reuse it.
        keyRef.set(key);
        return result;
    }

    /**
     * An empty slot yields a blank key that set then fills, so the reused and the new key take the
     * same path.
     */
    public final MultiClassKey getKey(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
        MultiClassKey key = keyRef.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey();
        }
        key.set(dataClass, resourceClass, transcodeClass);
        return key;
    }

    public void put(
            Class<?> dataClass,
            Class<?> resourceClass,
            Class<?> transcodeClass,
            @Nullable LoadPath<?, ?, ?> path) {
        synchronized (cache) {
            // A fresh key is stored since the spare one is overwritten by later lookups; null
            // becomes EMPTY so the miss itself is remembered.
            cache.put(new MultiClassKey(dataClass, resourceClass, transcodeClass),
                    path != null ? path : EMPTY);
        }
    }

    public boolean isEmptyPath(@Nullable LoadPath<?, ?, ?> path) {
        return EMPTY.equals(path);
    }
}
