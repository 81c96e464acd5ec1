/*
 * Abstract base that passes 3 to its superclass; subclasses implement v and y.
 */
package com.google.android.gms.internal.ads;

public abstract class oo0 extends m.d_2 {
    public abstract no0 v();

    public abstract vo0 y();

    public oo0() {
        super(3);
    }
}
