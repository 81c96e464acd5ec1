/*
 * Database callback: unless g0 on n.o returns true, builds an object through il.T with o set by
 * il.Q, turns it into bytes with j, and writes them to db through s11.c and then s11.b. It always
 * returns null.
 */
package com.google.android.gms.internal.ads;

import android.database.sqlite.SQLiteDatabase;

public final class l11 implements jk1 {
    public final m11 n;
    public final long o;

    public l11(final m11 n, final long o) {
        this.n = n;
        this.o = o;
    }

    @Override
    public final Object d_4(final Object input) {
        final SQLiteDatabase db = (SQLiteDatabase)input;
        if (!((i4.j1_2)this.n.o).g0()) {
            final sa2 builder = il.T();
            builder.j();
            il.Q((il)builder.o, this.o);
            final byte[] bytes = ((il)builder.h()).j();
            s11.c(db, false, false);
            s11.b(db, this.o, bytes);
        }
        return null;
    }
}
