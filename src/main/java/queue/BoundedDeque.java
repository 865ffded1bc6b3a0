package queue;

import io.reactivex.disposables.Disposable;

/**
 * Adds disposal through Disposable to the bounded queue operations.
 */
public abstract interface BoundedDeque<T> extends BoundedQueue<T>, Disposable {}
