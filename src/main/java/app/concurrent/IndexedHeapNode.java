/*
 * Lets an element record which heap holds it and which slot it occupies.
 */
package app.concurrent;


public interface IndexedHeapNode {
    PriorityHeap<?> getHeap();

    void setHeap(PriorityHeap<?> owner);

    int getIndex();
    void setIndex(int index);
}
