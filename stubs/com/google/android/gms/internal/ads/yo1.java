// Stand-in for an internal (obfuscated) Mobile Ads SDK type: compile-only shape.
package com.google.android.gms.internal.ads;

public class yo1 {
    public Object a;
    public Object b;
    public Object d;
}
