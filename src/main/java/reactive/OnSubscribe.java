package reactive;

import io.reactivex.Emitter;

/** The source of an RxObservable.create chain: runs once per subscription and emits through the emitter. */
public interface OnSubscribe<T> {

    void subscribe(Emitter<T> emitter);
}
