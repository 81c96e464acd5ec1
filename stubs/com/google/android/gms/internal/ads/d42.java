// Stand-in for an internal (obfuscated) Mobile Ads SDK type: compile-only shape.
package com.google.android.gms.internal.ads;

public class d42 {
    public Enum<?> b;
    public int c;
    public String d;
    public int e;
}
