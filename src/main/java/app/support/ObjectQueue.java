/*
 * First-in, first-out queue backed by a LinkedList: enqueue adds at the tail, and dequeue removes
 * from the head, returning null when the queue is empty.
 */
package app.support;

import java.util.LinkedList;

public class ObjectQueue<T> {

    public final LinkedList<T> items = new LinkedList<>();

    public void enqueue(T item) {
        items.add(item);
    }

    public T dequeue() {
        return items.poll();
    }

    @Override
    public String toString() {
        return items.toString();
    }
}
