package app.hooks;

import r3.d_2;
import r3.h_2;
import r3.k_2;

/**
 * Every hook returns its argument unchanged, so a subclass only alters behaviour for the hooks it
 * overrides.
 */
public abstract class PluginHooks {

    @Deprecated
    public <T> h_2.a_2<T> wrapObservable(h_2.a_2<T> onSubscribe) {
        return onSubscribe;
    }

    @Deprecated
    public <T, R> d_2.b_2<? extends R, ? super T> wrapObserver(d_2.b_2<? extends R, ? super T> onObserve) {
        return onObserve;
    }

    @Deprecated
    public <T> Throwable wrapThrowable(Throwable throwable) {
        return throwable;
    }

    @Deprecated
    public <T> k_2 wrapSubscriber(k_2 subscriber) {
        return subscriber;
    }

    @Deprecated
    public <T> d_2.a_2<T> wrapSingleObserver(h_2<? extends T> source,
                                      d_2.a_2<T> observer) {
        return observer;
    }

}
