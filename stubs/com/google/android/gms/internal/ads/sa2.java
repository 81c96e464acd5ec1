// Stand-in for an internal (obfuscated) Mobile Ads SDK type: compile-only shape.
package com.google.android.gms.internal.ads;

public class sa2 {
    public Object o;

    public sa2(Object o) {
        this.o = o;
    }

    public void j() {
    }

    public Object h() {
        return o;
    }
}
