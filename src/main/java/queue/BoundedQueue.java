/*
 * Queue with drainTo, which takes a count and returns an int.
 */
package queue;

public abstract interface BoundedQueue<T> extends Queue<T> {

    int drainTo(int n);
}
