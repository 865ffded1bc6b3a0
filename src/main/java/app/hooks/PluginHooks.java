/*
 * Hook points for RxJava sources, operators, errors and subscriptions, where each method returns
 * its argument unchanged. A subclass could override a method to substitute a wrapped object. The
 * base class leaves every value as it came in.
 */
package app.hooks;

import rx.Observable;
import rx.Single;
import rx.Subscription;

public abstract class PluginHooks {

    @Deprecated
    public <T> Single.OnSubscribe<T> wrapObservable(Single.OnSubscribe<T> onSubscribe) {
        return onSubscribe;
    }

    @Deprecated
    public <T, R> Observable.Operator<? extends R, ? super T> wrapObserver(Observable.Operator<? extends R, ? super T> onObserve) {
        return onObserve;
    }

    @Deprecated
    public <T> Throwable wrapThrowable(Throwable throwable) {
        return throwable;
    }

    @Deprecated
    public <T> Subscription wrapSubscriber(Subscription subscriber) {
        return subscriber;
    }

    /**
     * The source Single is ignored; only the given OnSubscribe is returned.
     */
    @Deprecated
    public <T> Observable.OnSubscribe<T> wrapSingleObserver(Single<? extends T> source,
                                      Observable.OnSubscribe<T> observer) {
        return observer;
    }

}
