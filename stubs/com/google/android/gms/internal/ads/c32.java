// Stand-in for an internal (obfuscated) Mobile Ads SDK type: compile-only shape.
package com.google.android.gms.internal.ads;

public class c32 {
    public c32(qy1 status, int id, String type, String name) {
    }
}
