/*
 * Declares an abstract, removable segment type, parameterized by its own subtype, whose subclasses
 * must supply cleanUp.
 */
package app.concurrent;

import coroutines.Removable;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public abstract class CleanableSegment<S extends CleanableSegment<S>> extends SegmentBase<S> implements Removable {
    static {
        AtomicIntegerFieldUpdater.newUpdater(CleanableSegment.class, "cleanedAndPointers");
    }

    private volatile int cleanedAndPointers;

    public abstract void cleanUp();
}
