// Stand-in for an internal (obfuscated) Mobile Ads SDK type: compile-only shape.
package com.google.android.gms.internal.ads;

public class pd0 {
    public Object a = new java.util.ArrayList<>();
    public a32 b;
    public int c;

    public d32 b() throws java.security.GeneralSecurityException {
        a = null;
        return new d32();
    }
}
