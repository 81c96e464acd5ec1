/*
 * Wraps an AtomicReferenceArray so that reads past the end give null and writes past the end grow
 * it by swapping in a larger copy.
 */
package app.concurrent;

import java.util.concurrent.atomic.AtomicReferenceArray;

import scheduler.Scheduler;

public final class GrowableAtomicArray<T> {
    private volatile AtomicReferenceArray<T> array;

    public GrowableAtomicArray(int capacity) {
        array = new AtomicReferenceArray<T>(capacity);
    }

    public final int size() {
        return array.length();
    }

    public final T get(int i) {
        AtomicReferenceArray<T> array = this.array;
        // Reads the array reference once, so the bounds check and the read use the same array even
        // if set replaces it meanwhile.
        return i < array.length() ? array.get(i) : null;
    }

    @SuppressWarnings("unchecked")
    public final void set(int i, Scheduler.Worker value) {
        AtomicReferenceArray<T> array = this.array;
        int size = array.length();
        if (i < size) {
            array.set(i, (T) value);
        } else {
            // The new length is double the old one or i+1, whichever is larger: size 4 with i=10
            // gives 11, size 4 with i=5 gives 8.
            int newSize = Math.max(i + 1, size * 2);
            AtomicReferenceArray<T> newArray = new AtomicReferenceArray<>(newSize);
            for (int j = 0; j < size; j++) {
                newArray.set(j, array.get(j));
            }
            newArray.set(i, (T) value);
            // The volatile write publishes the new array only after every old slot and the new
            // value are in it.
            this.array = newArray;
        }
    }
}
