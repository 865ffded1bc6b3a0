/*
 * Maps resource classes to resource encoders in registration order and returns the first encoder
 * whose class is the requested class or a supertype of it, or null when none matches. Both methods
 * hold the registry's lock, so additions and lookups never interleave.
 */
package app.registry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.ResourceEncoder;

public class ResourceEncoderRegistry {
    public final List<ResourceEncoderEntry<?>> entries = new ArrayList<>();

    public synchronized <Z> void add(@NonNull Class<Z> resourceClass, @NonNull ResourceEncoder<Z> encoder) {
        entries.add(new ResourceEncoderEntry<>(resourceClass, encoder));
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public synchronized <Z> ResourceEncoder<Z> get(@NonNull Class<Z> resourceClass) {
        // The size is read once; the lock held here keeps add from changing the list during the
        // scan.
        for (int i = 0, size = entries.size(); i < size; i++) {
            ResourceEncoderEntry<?> entry = entries.get(i);
            if (entry.handles(resourceClass)) {
                return (ResourceEncoder<Z>) entry.encoder;
            }
        }
        return null;
    }

    public static final class ResourceEncoderEntry<T> {
        public final Class<T> resourceClass;
        public final ResourceEncoder<T> encoder;

        public ResourceEncoderEntry(@NonNull Class<T> resourceClass, @NonNull ResourceEncoder<T> encoder) {
            this.resourceClass = resourceClass;
            this.encoder = encoder;
        }

        public boolean handles(@NonNull Class<?> resourceClass) {
            // True for the same class or any subclass, so an encoder for a supertype also covers
            // subtypes.
            return this.resourceClass.isAssignableFrom(resourceClass);
        }
    }
}
