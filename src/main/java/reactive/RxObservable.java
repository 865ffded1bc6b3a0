package reactive;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

/**
 * The app's observable chain: a source, steps, the thread it starts on (subscribeOn) and the one
 * later steps run on (observeOn), e.g. IoScheduler.io() and MainScheduler.getScheduler(). It runs
 * on RxJava 2's Observable.
 */
public class RxObservable<T> {

    public final Observable<T> source;

    public RxObservable(Observable<T> source) {
        this.source = source;
    }

    public static <T> RxObservable<T> create(OnSubscribe<T> onSubscribe) {
        return new RxObservable<>(Observable.create(onSubscribe::subscribe));
    }

    public static <T> RxObservable<T> just(T value) {
        return new RxObservable<>(Observable.just(value));
    }

    /** Emits 0, 1, 2 … one period apart, the first after one period. */
    public static RxObservable<Long> interval(long period, TimeUnit unit) {
        return new RxObservable<>(Observable.interval(period, unit));
    }

    public <R> RxObservable<R> map(Function<? super T, ? extends R> mapper) {
        return new RxObservable<R>(source.map(mapper));
    }

    public RxObservable<T> filter(Predicate<? super T> predicate) {
        return new RxObservable<>(source.filter(predicate));
    }

    public RxObservable<T> subscribeOn(Scheduler scheduler) {
        return new RxObservable<>(source.subscribeOn(scheduler));
    }

    public RxObservable<T> observeOn(Scheduler scheduler) {
        return new RxObservable<>(source.observeOn(scheduler));
    }

    public Disposable subscribe() {
        return source.subscribe();
    }

    public Disposable subscribe(Consumer<? super T> onNext) {
        return source.subscribe(onNext);
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return source.subscribe(onNext, onError);
    }
}
