// Stand-in for RxJava 2's `ObservableEmitter` under the obfuscated name the code uses (t1.d_2):
// b = onNext, c = onComplete. Hands on to the served RxJava 2.2.21 emitter.
package t1;

import io.reactivex.ObservableEmitter;

public final class d_2<T> {

    private final ObservableEmitter<T> emitter;

    public d_2(ObservableEmitter<T> emitter) {
        this.emitter = emitter;
    }

    public void b(T value) {
        emitter.onNext(value);
    }

    public void c() {
        emitter.onComplete();
    }
}
