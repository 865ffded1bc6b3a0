// Stand-in for RxJava 2's `Observable` under the obfuscated name the code uses (t1.c_2):
// c = create, p = subscribeOn, i = observeOn, l = subscribe(Consumer). It is a served RxJava
// 2.2.21 Observable, and every operator hands on to it.
package t1;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class c_2<T> extends Observable<T> {

    private final ObservableSource<T> source;

    private c_2(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    public static <T> c_2<T> c(final e_2<T> onSubscribe) {
        return new c_2<>(Observable.create(emitter -> onSubscribe.a(new d_2<>(emitter))));
    }

    public final c_2<T> p(Scheduler scheduler) {
        return new c_2<>(subscribeOn(scheduler));
    }

    public final c_2<T> i(Scheduler scheduler) {
        return new c_2<>(observeOn(scheduler));
    }

    public final Disposable l(Consumer<? super T> onNext) {
        return subscribe(onNext);
    }
}
