// Stand-in for RxJava 1's `Observable` under the obfuscated name the code uses (r3.d_2):
// d = just, f = map, k = subscribeOn, g = subscribe; a_2 = OnSubscribe, b_2 = Operator.
// It is a served RxJava 1.3.8 Observable, and every operator hands on to it.
package r3;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Func1;

public class d_2<T> extends Observable<T> {

    public interface a_2<T> extends Observable.OnSubscribe<T> {
    }

    public interface b_2<R, T> extends Observable.Operator<R, T> {
    }

    protected d_2(a_2<T> onSubscribe) {
        super(onSubscribe);
    }

    private static <T> d_2<T> wrap(final Observable<T> source) {
        return new d_2<T>(source::unsafeSubscribe);
    }

    public static <T> d_2<T> d(T value) {
        return wrap(Observable.just(value));
    }

    public final <R> d_2<R> f(Func1<? super T, ? extends R> func) {
        return wrap(map(func));
    }

    public final d_2<T> k(Scheduler scheduler) {
        return wrap(subscribeOn(scheduler));
    }

    public final Subscription g() {
        return subscribe();
    }
}
