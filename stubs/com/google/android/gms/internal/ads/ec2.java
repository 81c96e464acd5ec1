// Stand-in for an internal (obfuscated) Mobile Ads SDK type: compile-only shape.
package com.google.android.gms.internal.ads;

public interface ec2 {
}
