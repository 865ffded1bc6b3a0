/*
 * Minimal queue contract: offer, poll, emptiness check and clear.
 */
package queue;

public abstract interface Queue<T> {

    boolean offer(T value);

    T poll();

    boolean isEmpty();

    void clear();
}
