/*
 * Holds a coroutine context, a mutable count, and two arrays of equal length bufsize, one of
 * values and one of continuations.
 */
package app.concurrent;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;

public final class BufferState {
    public int count;
    public final CoroutineContext scope;
    public final Object[] values;
    public final Continuation<Object>[] continuations;

    public BufferState(CoroutineContext scope, int bufsize) {
        this.scope = scope;
        this.values = new Object[bufsize];
        this.continuations = new Continuation[bufsize];
    }
}
