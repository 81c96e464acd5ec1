/*
 * Subclasses receive the final state through onCompleted and resumed states through onResumed, and
 * report through isScoped whether they are scoped.
 */
package coroutines;

import kotlin.coroutines.CoroutineContext;

/**
 * Base of the continuations that are told when they complete or resume.
 */
public abstract class ContinuationBase<T> {
    protected ContinuationBase(CoroutineContext parentContext, boolean active) {
    }

    public abstract void onCompleted(Object state);

    public abstract void onResumed(Object state);

    public abstract boolean isScoped();
}
