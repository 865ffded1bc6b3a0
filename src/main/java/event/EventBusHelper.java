package event;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The app's one event bus (EventBus's default instance) and the register/unregister helpers its
 * subscribers use. Registering twice or unregistering a stranger is a no-op, so screens and list
 * rows may call these on every bind. Subscribers registered here are remembered (weakly), so all
 * those of a class can be unregistered at once, e.g. the download rows and tasks.
 */
public final class EventBusHelper {

    public static final EventBus eventBus = EventBus.getDefault();

    public static final Set<Object> subscribers = Collections.newSetFromMap(new WeakHashMap<Object, Boolean>());

    public static synchronized void register(Object subscriber) {
        if (!eventBus.isRegistered(subscriber)) {
            eventBus.register(subscriber);
        }
        subscribers.add(subscriber);
    }

    public static synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
        if (eventBus.isRegistered(subscriber)) {
            eventBus.unregister(subscriber);
        }
    }

    /** Unregisters every subscriber of this class that was registered here. */
    public static void unregister(Class<?> subscriberClass) {
        unregisterClasses(subscriberClass);
    }

    public static synchronized void unregisterClasses(Class<?>... subscriberClasses) {
        for (Object subscriber : new ArrayList<>(subscribers)) {
            for (Class<?> c : subscriberClasses) {
                if (c.isInstance(subscriber)) {
                    unregister(subscriber);
                    break;
                }
            }
        }
    }
}
