/*
 * Keeps a binary min-heap in an array whose elements track their own owner and slot, so that any
 * one of them can be removed in logarithmic time. add appends a node and moves it up. removeAt
 * takes a slot out and moves the replacement up or down. swap keeps each node's stored index equal
 * to its array slot. The count lives in a volatile field, and the array starts with four slots and
 * doubles when full. peek and remove lock on the heap; add and removeAt do not lock.
 */
package app.concurrent;

import kotlin.jvm.internal.Intrinsics;


import java.util.Arrays;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class PriorityHeap<T extends IndexedHeapNode & Comparable<? super T>>{

    /**
     * size() reads the count through this updater, and add and removeAt write it through the
     * updater.
     */
    public static final AtomicIntegerFieldUpdater SIZE_UPDATER =
            AtomicIntegerFieldUpdater.newUpdater(PriorityHeap.class, "_size");

    private volatile int _size;
    public T[] heap;

    public final T peek(){
        synchronized (this){
            T[] heap = this.heap;
            // After removals, slot 0 can be null even though the array exists, so an emptied heap
            // also peeks as null.
            return (T)(heap != null?heap[0] : null);
        }
    }

    public final void add(IndexedHeapNode node) {
        node.setHeap(this);
        T[] heap = this.heap;
        if (heap == null) {
            // The first add allocates four slots; after that a full array is copied to twice the
            // current size, for example 4 to 8.
            heap = (T[])(new IndexedHeapNode[4]);
            this.heap = heap;
        } else if (this.size() >= heap.length) {
            Object[] newHeap = Arrays.copyOf(heap, this.size() * 2);
            Intrinsics.checkNotNullExpressionValue(newHeap, "copyOf(this, newSize)");
            heap = (T[])(newHeap);
            this.heap = heap;
        }
        // The new node takes the first free slot, the old size, and then moves toward the root
        // while it is smaller than its parent.
        int i = this.size();
        SIZE_UPDATER.set(this, i + 1);
        heap[i] = (T)node;
        node.setIndex(i);
        siftUp(i);
    }

    public final int size() {
        return SIZE_UPDATER.get(this);
    }

    public final void remove(IndexedHeapNode node) {
        synchronized(this) {
            // removeAt clears the owner of the node it takes out, so removing the same node a
            // second time does nothing.
            if (node.getHeap() != null) {
            this.removeAt(node.getIndex());
            }

        }
    }

    public final T removeAt(int i) {
        T[] heap = this.heap;
        Intrinsics.checkNotNull(heap);
        // Decrementing first makes size() the index of the last element, which is swapped into
        // slot i, so the target ends up at the end; for size 5 and i=1 the size becomes 4 and
        // slots 1 and 4 are swapped.
        SIZE_UPDATER.set(this, this.size() - 1);
        if (i < this.size()) {
            swap(i, this.size());
            int j = (i - 1) / 2;
            // The moved element goes up if it is smaller than its parent; otherwise the loop below
            // pushes it down.
            if (i > 0) {
                if (heap[i].compareTo(heap[j]) < 0) {
                    swap(i, j);
                    siftUp(j);
                    T result = heap[this.size()];
                    result.setHeap(null);
                    result.setIndex(-1);
                    heap[this.size()] = null;
                    return result;
                }
            }
            while (true) {
                int k = 2 * i + 1;
                if (k >= this.size()) {
                    break;
                }
                T[] heap2 = this.heap;
                Intrinsics.checkNotNull(heap2);
                int child = k;
                int j2 = k + 1;
                // Picks the smaller of the two children, and sinking stops once the element is no
                // larger than that child.
                if (j2 < this.size() && heap2[j2].compareTo(heap2[k]) < 0) {
                    child = j2;
                }

                if (heap2[i].compareTo(heap2[child]) <= 0) {
                    break;
                }

                swap(i, child);
                i = child;
            }
        }
        // When i was already the last slot no swap happens, and the target already sits at index
        // size.
        T result = heap[this.size()];
        result.setHeap(null);
        result.setIndex(-1);
        heap[this.size()] = null;
        return result;
    }

    public final void siftUp(int i) {
        T[] heap = this.heap;
        Intrinsics.checkNotNull(heap);

        while(true) {
            int j = (i - 1) / 2;
            // The parent of slot i is (i-1)/2, so slots 3 and 4 both compare against slot 1.
            if (i > 0 && heap[j].compareTo(heap[i]) > 0) {
                swap(i, j);
                i = j;
            } else {
                return;
            }
        }
    }

    public final void swap(int i, int j) {
        T[] heap = this.heap;
        Intrinsics.checkNotNull(heap);
        T iNode = heap[j];
        T jNode = heap[i];

        heap[i] = iNode;
        heap[j] = jNode;
        iNode.setIndex(i);
        jNode.setIndex(j);
    }
}
