/*
 * Holds model loader factories in named buckets and answers queries by walking the buckets in a
 * priority order that callers can rearrange. Each entry records a model class and a data class. A
 * query matches an entry when its model class is the entry's or a subclass of it, and its data
 * class is the entry's or a supertype of it. All public methods lock the registry, so the bucket
 * order and the bucket map change together.
 */
package app.registry;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.load.model.ModelLoaderFactory;

public class ModelLoaderRegistry {
    public static class ModelLoaderEntry<T, R> {
        public final Class<T> modelClass;
        public final Class<R> dataClass;
        public final ModelLoaderFactory<T, R> factory;

        public ModelLoaderEntry(@NonNull Class<T> modelClass, @NonNull Class<R> dataClass, ModelLoaderFactory<T, R> factory) {
            this.modelClass = modelClass;
            this.dataClass = dataClass;
            this.factory = factory;
        }

        public boolean handles(@NonNull Class<?> modelClass, @NonNull Class<?> dataClass) {
            // The two classes are checked in opposite directions: an entry for (Object,
            // InputStream) matches a query for (String, Object) but not one for (String,
            // FileInputStream).
            return this.modelClass.isAssignableFrom(modelClass) && dataClass.isAssignableFrom(this.dataClass);
        }
    }

    /**
     * Bucket names in priority order; a name may be listed before its bucket has any entries.
     */
    public final List<String> bucketOrder = new ArrayList<>();
    public final Map<String, List<ModelLoaderEntry<?, ?>>> buckets = new HashMap<>();

    public synchronized <T, R> void add2(
            @NonNull String bucket,
            @NonNull ModelLoaderFactory<T, R> factory,
            @NonNull Class<T> modelClass,
            @NonNull Class<R> dataClass
    ) {
        ModelLoaderEntry<T, R> entry = new ModelLoaderEntry<>(modelClass, dataClass, factory);
        // The bucket is created on first use and appended to the end of the priority order.
        List<ModelLoaderEntry<?, ?>> modelLoaderEntries = getOrAddBucket(bucket);
        modelLoaderEntries.add(entry);
    }

    @NonNull public synchronized <T, R> List<ModelLoaderFactory<T, R>> getModelLoaders(
            @NonNull Class<T> modelClass,
            @NonNull Class<R> dataClass
    ) {
        List<ModelLoaderFactory<T, R>> topFactories = new ArrayList<>();
        // Results follow bucket order, then insertion order within a bucket; the list is new on
        // each call and empty if nothing matches.
        for (String bucket : bucketOrder) {
            List<ModelLoaderEntry<?, ?>> entries = buckets.get(bucket);
            // A name placed only by setBucketPriorityList has no entry list yet.
            if (entries == null) {
                continue;
            }
            for (ModelLoaderEntry<?, ?> entry: entries) {
                if (entry.handles(modelClass, dataClass)) {
                    topFactories.add((ModelLoaderFactory<T, R>) entry.factory);
                }
            }
        }
        return topFactories;
    }

    @NonNull public final synchronized List<ModelLoaderEntry<?, ?>> getOrAddBucket(@NonNull String bucket) {
        if (!bucketOrder.contains(bucket)) {
            bucketOrder.add(bucket);
        }
        List<ModelLoaderEntry<?, ?>> entries = buckets.get(bucket);
        if (entries == null) {
            entries = new ArrayList<>();
            buckets.put(bucket, entries);
        }
        return entries;
    }

    @NonNull
    public synchronized <T, R> List<Class<R>> getDataClasses(
            @NonNull Class<T> modelClass, @NonNull Class<R> dataClass) {
        List<Class<R>> result = new ArrayList<>();
        for (String bucket : bucketOrder) {
            List<ModelLoaderEntry<?, ?>> entries = buckets.get(bucket);
            if (entries == null) {
                continue;
            }
            for (ModelLoaderEntry<?, ?> entry : entries) {
                // Each data class is added only once.
                if (entry.handles(modelClass, dataClass) && !result.contains((Class<R>) entry.dataClass)) {
                    result.add((Class<R>) entry.dataClass);
                }
            }
        }
        return result;
    }

    /**
     * Buckets named in the new list come first, in that order; any previously known bucket not
     * named is appended in its old relative order. For example, [a, b, c] with new list [c]
     * becomes [c, a, b].
     */
    public synchronized void setBucketPriorityList(@NonNull List<String> buckets) {
        List<String> previousBuckets = new ArrayList<>(bucketOrder);
        bucketOrder.clear();
        bucketOrder.addAll(buckets);
        //Keep any buckets that weren't moved.
        for (String previousBucket : previousBuckets) {
            if (!buckets.contains(previousBucket)) {
                bucketOrder.add(previousBucket);
            }
        }
    }
}
