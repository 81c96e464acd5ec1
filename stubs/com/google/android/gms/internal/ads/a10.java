// Stand-in for an internal (obfuscated) Mobile Ads SDK type: compile-only shape.
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public class a10 implements c10 {
    private final IBinder binder;

    public a10(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }
}
