/*
 * A continuation that reports itself as scoped and has no caller. Both resume callbacks end in
 * throw null, which raises a NullPointerException. Before that, onCompleted passes any
 * CompletedValue payload to Recovery.recover.
 */
package app.concurrent;

import com.google.android.gms.internal.ads.l1;

import coroutines.CompletedValue;
import coroutines.ContinuationBase;
import errors.Recovery;
import frames.Waiter;

public class StubWaiter<T> extends ContinuationBase<T> implements Waiter {
    @Override public void onCompleted(Object obj) {
        if (obj instanceof CompletedValue) {
            Recovery.recover(((CompletedValue) obj).value);
        }
        throw null;
    }

    @Override public void onResumed(Object obj) {
        l1.i(null);
        throw null;
    }

    @Override
    public final boolean isScoped() {
        return true;
    }

    @Override public final Waiter getCaller() { return null; }

    protected StubWaiter() { super(null, false); }
}
