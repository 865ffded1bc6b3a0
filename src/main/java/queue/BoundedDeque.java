package queue;

import disposable.DisposableHandle;

/**
 * Adds disposal through DisposableHandle to the bounded queue operations.
 */
public abstract interface BoundedDeque<T> extends BoundedQueue<T>, DisposableHandle {}
