// Stand-in for an internal (obfuscated) Mobile Ads SDK type: compile-only shape.
package com.google.android.gms.internal.ads;

import android.database.sqlite.SQLiteDatabase;

public class s11 {
    public static void c(SQLiteDatabase db, boolean a, boolean b) {
    }

    public static void b(SQLiteDatabase db, long id, byte[] data) {
    }
}
