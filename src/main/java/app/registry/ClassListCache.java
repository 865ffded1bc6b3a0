/*
 * Looks up and stores lists of classes under a key made of three classes (model, data, resource),
 * guarding the map with the map's own monitor. Lookups borrow one reusable key from an atomic slot
 * so repeated gets need not allocate, while puts always store a freshly built key.
 */
package app.registry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.bumptech.glide.util.MultiClassKey;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Caches class lists keyed by three classes.
 */
public class ClassListCache {

    public final AtomicReference<MultiClassKey> keyRef = new AtomicReference<>();

    public final ArrayMap<MultiClassKey, List<Class<?>>> cache = new ArrayMap<>();

    @Nullable
    public List<Class<?>> get(
            @NonNull Class<?> modelClass,
            @NonNull Class<?> dataClass,
            @NonNull Class<?> resourceClass) {
        // Taking the key out of the slot means two concurrent gets never mutate the same key; a
        // thread that finds the slot empty allocates its own.
        MultiClassKey key = keyRef.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey(modelClass, dataClass, resourceClass);
        } else {
            key.set(modelClass, dataClass, resourceClass);
        }
        List<Class<?>> result;
        synchronized (cache) {
            result = cache.get(key);
        }
        // The key goes back into the slot for the next get, so at most one spare key is kept.
        keyRef.set(key);
        return result;
    }

    public void put(
            @NonNull Class<?> modelClass,
            @NonNull Class<?> dataClass,
            @NonNull Class<?> resourceClass,
            @NonNull List<Class<?>> splitModelLoaders) {
        synchronized (cache) {
            // A new key is stored because the spare key is later overwritten by set and must not
            // end up inside the map.
            cache.put(new MultiClassKey(modelClass, dataClass, resourceClass), splitModelLoaders);
        }
    }
}
