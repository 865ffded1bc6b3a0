/*
 * Keeps an ordered list of encoders, each tied to a data class, and returns the first one whose
 * class is the requested class or a supertype of it. Both methods hold the registry's lock, so
 * registration order decides which encoder wins when several match.
 */
package app.registry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.Encoder;

public class EncoderRegistry {
    public final List<EncoderEntry<?>> entries = new ArrayList<>();

    public synchronized <T> void register(@NonNull Class<T> cls, @NonNull Encoder<T> encoder) {
        entries.add(new EncoderEntry<>(cls, encoder));
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public synchronized <T> Encoder<T> findEncoder(@NonNull Class<T> dataClass) {
        // Scans in registration order: with encoders for Object and then String, a lookup for
        // String returns the Object encoder. Returns null when nothing matches.
        for (EncoderEntry<?> entry : entries) {
            if (entry.handles(dataClass)) {
                return (Encoder<T>) entry.encoder;
            }
        }
        return null;
    }

    public static final class EncoderEntry<T> {
        public final Class<T> dataClass;
        public final Encoder<T> encoder;

        public EncoderEntry(@NonNull Class<T> dataClass, @NonNull Encoder<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }

        public boolean handles(@NonNull Class<?> targetClass) {
            return dataClass.isAssignableFrom(targetClass);
        }
    }
}
