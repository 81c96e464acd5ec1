package app.concurrent;

import coroutines.Heaps.HeapOwner;

/**
 * Implementations must store the index the heap gives them. After removal the heap sets it to -1
 * and clears the owner.
 */
public interface IndexedHeapNode {
    PriorityHeap<?> getHeap();

    void setHeap(HeapOwner owner);

    int getIndex();
    void setIndex(int index);
}
