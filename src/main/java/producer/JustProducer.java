/*
 * Emits one fixed value to one subscriber on the first positive request, then completes. The
 * inherited AtomicBoolean flips once through compareAndSet, so later or concurrent requests do
 * nothing.
 */
package producer;

import java.util.concurrent.atomic.AtomicBoolean;

import rx.exceptions.Exceptions;
import rx.Producer;
import rx.Subscriber;

/**
 * Implements the producer for an item with backpressure support.
 *
 * @param <T> the value type
 */
public final class JustProducer<T> extends AtomicBoolean implements Producer {
    private static final long serialVersionUID = -3353584923995471404L;

    public final Subscriber<? super T> subscriber;

    public final T value;
    public JustProducer(Subscriber<? super T> subscriber, T value) {
        this.subscriber = subscriber;
        this.value = value;
    }

    @Override
    public void request(long n) {
        if (n < 0) {
            throw new IllegalArgumentException("n >= 0 required");
        }
        if (n == 0) {
            return;
        }
        // Only the first positive request gets past this swap. If the subscriber has unsubscribed
        // before or after onNext, nothing more is sent. An onNext failure goes to throwOrReport,
        // and onCompleted is skipped.
        if (compareAndSet(false, true)) {
            Subscriber<? super T> s = subscriber;
            if (s.isUnsubscribed()) {
                return;
            }
            T v = value;
            try {
                s.onNext(v);
            } catch (Throwable t) {
                Exceptions.throwOrReport(t, s, v);
                return;
            }
            if (s.isUnsubscribed()) {
                return;
            }
            s.onCompleted();
        }
    }
}
