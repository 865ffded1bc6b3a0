package app.singleton;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds DefaultOptions in an AtomicReference that is filled on the first getValue. compareAndSet
 * lets only one of several racing callers install the value, and all of them then read it back.
 */
public final class LazyReference {

    public static final LazyReference INSTANCE = new LazyReference();

    public final AtomicReference<DefaultOptions> value = new AtomicReference<>();

    public static LazyReference getInstance() {
        return INSTANCE;
    }

    public DefaultOptions getValue() {
        if (value.get() == null) {
            value.compareAndSet(null, DefaultOptions.getInstance());
        }

        return value.get();
    }
}
