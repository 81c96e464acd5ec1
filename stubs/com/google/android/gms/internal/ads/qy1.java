// Stand-in for an internal (obfuscated) Mobile Ads SDK type: compile-only shape.
package com.google.android.gms.internal.ads;

public class qy1 {
    public static final qy1 b = new qy1(), c = new qy1(), d = new qy1();
}
