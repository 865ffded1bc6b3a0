/*
 * Pairs a value offered at some point with a request that may come before or after it, and emits
 * once both have arrived. The inherited AtomicInteger moves from 0 to REQUESTED or HAS_VALUE, then
 * to DONE, always through compareAndSet. Whichever of request and offerValue makes the move to
 * DONE calls emit. value is written before the HAS_VALUE swap so that request can read it.
 */
package producer;

import java.util.concurrent.atomic.AtomicInteger;

import rx.exceptions.Exceptions;
import rx.Producer;
import rx.Subscriber;

/**
 * A producer that emits its single value once both the value has been offered
 * and a positive amount has been requested.
 *
 * @param <T> the value type
 */

public final class ScalarProducer<T> extends AtomicInteger implements Producer {
    private static final long serialVersionUID = -2873467947112093874L;

    public final Subscriber<? super T> subscriber;

    public T value;
    public ScalarProducer(Subscriber<? super T> subscriber) {
        this.subscriber = subscriber;
    }
    /** Just the request was called. */
    static final int REQUESTED = 2;
    /** Just the value was called. */
    static final int HAS_VALUE = 1;
    /** Both were called. */
    static final int DONE = 3;
    /**
     * Sends the value and then completion. Nothing is sent if the subscriber has already
     * unsubscribed, and completion is skipped if it unsubscribes during onNext. An onNext failure
     * is passed to throwOrReport.
     */
    public static <T> void emit(Subscriber<? super T> subscriber, T value) {
        if (subscriber.isUnsubscribed()) {
            return;
        }
        try {
            subscriber.onNext(value);
        } catch (Throwable t) {
            Exceptions.throwOrReport(t, subscriber, value);
            return;
        }
        if (subscriber.isUnsubscribed()) {
            return;
        }
        subscriber.onCompleted();
    }


    @Override
    public void request(long n) {
        if (n < 0) {
            throw new IllegalArgumentException("n >= 0 required");
        }
        if (n == 0) {
            return;
        }
        // Loops only when the state changed between get and compareAndSet, for example when a
        // value arrives concurrently. In REQUESTED or DONE, further requests are ignored.
        for (; ; ) {
            int s = get();
            if (s == 0) {
                if (compareAndSet(0, REQUESTED)) {
                    return;
                }
            } else
            if (s == HAS_VALUE) {
                if (compareAndSet(HAS_VALUE, DONE)) {
                    emit(subscriber, value);
                }
                return;
            } else {
                return;
            }
        }
    }

    public void offerValue(T v) {
        // If the request came first, the value goes straight to emit without being stored. Once
        // the state is HAS_VALUE or DONE, later offers are dropped.
        for (; ; ) {
            int s = get();
            if (s == 0) {
                value = v;
                if (compareAndSet(0, HAS_VALUE)) {
                    return;
                }
            } else
            if (s == REQUESTED) {
                if (compareAndSet(REQUESTED, DONE)) {
                    emit(subscriber, v);
                }
                return;
            } else {
                return;
            }
        }
    }
}
