// Stand-in for an internal (obfuscated) Mobile Ads SDK type: compile-only shape.
package com.google.android.gms.internal.ads;

public class il {
    public static sa2 T() {
        return new sa2(new il());
    }

    public static void Q(il target, long value) {
    }

    public byte[] j() {
        return new byte[0];
    }
}
