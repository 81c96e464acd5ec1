/*
 * Collects unrelated static helpers and two interface implementations. numberToWords spells an int
 * in words using Indian digit grouping. It peels digit groups off the static string y from right
 * to left and turns each group into words with m, using the z, A, B and C tables; every call
 * overwrites y. s computes an MPEG audio frame size from a 32-bit header using the sampling-rate
 * table o and the bitrate tables p to t. Other helpers resolve and blend theme colors, encode and
 * decode hex through D, size hash maps, build Kotlin continuations and describe keysets. As an
 * instance it converts binders in d_4 and acts as a WebView provider factory that reports no
 * features and throws UnsupportedOperationException from each of its other provider methods.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.IBinder;
import android.os.IInterface;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.webkit.internal.WebViewProviderFactory;

import com.google.android.material.resources.MaterialAttributes;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.chromium.support_lib_boundary.ProxyControllerBoundaryInterface;
import org.chromium.support_lib_boundary.ServiceWorkerControllerBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.TracingControllerBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public class l1 implements j4.n_2, WebViewProviderFactory {
    public static int E;
    // Digits that numberToWords(int) has not spelled out yet.
    public static String y;
    /**
     * Unit words indexed by digit; index 0 is empty so a zero adds no word.
     */
    public static final String[] z;
    /**
     * Words for 10 to 19, indexed by the two-digit value minus 10.
     */
    public static final String[] A;
    /**
     * Tens words indexed by the tens digit minus 2, so index 0 is Twenty.
     */
    public static final String[] B;
    /**
     * Group suffixes indexed by numberToWords' position: 1 is the tens-and-units group with no
     * suffix, 2 is Hundred, then Thousand, Lakh, Crore and Arab; index 0 is not read.
     */
    public static final String[] C;
    public static final String[] n;
    /**
     * Full-rate sampling rates in Hz, indexed by the header's two sampling-rate bits; s halves
     * them for version 2 and quarters them for version 0.
     */
    public static final int[] o;
    /**
     * Bitrates in bit/s for header layer value 3 at version 3; this and the next four tables each
     * hold 14 entries indexed by bitrate index minus 1, covering indices 1 to 14.
     */
    public static final int[] p;
    /**
     * Bitrates for layer value 3 at versions 0 and 2.
     */
    public static final int[] q;
    /**
     * Bitrates for layer value 2 at version 3.
     */
    public static final int[] r;
    /**
     * Bitrates for layer value 1 at version 3.
     */
    public static final int[] s;
    /**
     * Bitrates for layer values 2 and 1 at versions 0 and 2.
     */
    public static final int[] t;
    public static final rc0 u;
    public static final xo0 v;
    public static final me0 w;
    public static final ik1 x;
    /**
     * Lowercase hex digits indexed by nibble value, read by b.
     */
    public static final char[] D;
    /**
     * Empty array handed out by getWebViewFeatures.
     */
    public static final String[] F;
    /**
     * Per-thread scratch array for j's XYZ result, so repeated calls on one thread reuse one array
     * instead of allocating.
     */
    private static final ThreadLocal<double[]> TEMP_ARRAY = new ThreadLocal<>();

    static {
        n = new String[]{"audio/mpeg-L1", "audio/mpeg-L2", "audio/mpeg"};
        o = new int[]{44100, 48000, 32000};
        p = new int[]{32000, 64000, 96000, 128000, 160000, 192000, 224000, 256000, 288000, 320000, 352000, 384000, 416000, 448000};
        q = new int[]{32000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 144000, 160000, 176000, 192000, 224000, 256000};
        r = new int[]{32000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 160000, 192000, 224000, 256000, 320000, 384000};
        s = new int[]{32000, 40000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 160000, 192000, 224000, 256000, 320000};
        t = new int[]{8000, 16000, 24000, 32000, 40000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 144000, 160000};
        u = new rc0(1);
        v = new xo0();
        w = new me0(2);
        x = new ik1(0);
        new zg1(17, 0);
        z = new String[]{"", " One", " Two", " Three", " Four", " Five", " Six", " Seven", " Eight", " Nine"};
        A = new String[]{" Ten", " Eleven", " Twelve", " Thirteen", " Fourteen", " Fifteen", " Sixteen", " Seventeen", " Eighteen", " Nineteen"};
        B = new String[]{" Twenty", " Thirty", " Forty", " Fifty", " Sixty", " Seventy", " Eighty", " Ninety"};
        C = new String[]{"", "", " Hundred", " Thousand", " Lakh", " Crore", " Arab"};
        D = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        F = new String[0];
    }

    // Spells out a number in words, grouping digits as Hundred, Thousand, Lakh, Crore and Arab.
    public static String numberToWords(int number) {
        // Zero never enters the loop, so numberToWords(0) returns an empty string; any other result starts
        // with a space.
        String intToString = "";
        // Prepends number % 10 plus '0' (48) each round, so the most significant digit ends up
        // first; 1205 gives "1205".
        while (number != 0) {
            intToString = ((char)((number % 10) + 48)) + intToString;
            number /= 10;
        }
        // The loop below consumes this string from its right end, so y must be set first.
        y = intToString;
        // position selects the group and its C suffix: 1 takes two digits, 2 takes one digit for
        // Hundred, 3 and above take two digits each. An int has at most ten digits, which run out
        // by position 6, the last index of C.
        int position = 1;
        boolean hundredsDone = false;
        String result = "";
        while (y.length() > 0) {
            if (position == 1) {
                if (y.length() >= 2) {
                    String substring = y.substring(y.length() - 2, y.length());
                    y = y.substring(0, y.length() - 2);
                    result = result + m(substring);
                }
                else if (y.length() == 1) {
                    result = result + m(y);
                    y = "";
                }
            }
            else if (position == 2) {
                // For 123456, position 1 has produced " Fifty Six"; this takes "4" and yields "
                // Four Hundred and Fifty Six".
                String substring2 = y.substring(y.length() - 1, y.length());
                y = y.substring(0, y.length() - 1);
                // " and" joins the hundreds only to a non-empty tens-and-units part; for 100 the
                // result is still empty here, so the next branch gives " One Hundred".
                if (result.length() > 0 && m(substring2) != "") {
                    result = m(substring2) + C[position] + " and" + result;
                }
                else if (m(substring2) != "") {
                    result = m(substring2) + C[position] + result;
                }
                // Marks the hundreds group as handled, so higher groups are prepended without "
                // and".
                hundredsDone = true;
            }
            else if (position > 2) {
                if (y.length() >= 2) {
                    String substring3 = y.substring(y.length() - 2, y.length());
                    y = y.substring(0, y.length() - 2);
                    if (hundredsDone || result.length() <= 0) {
                        if (m(substring3) != "") {
                            // Continuing 123456: "23" becomes " Twenty Three Thousand", then the
                            // single "1" at position 4 becomes " One Lakh", each prepended in
                            // turn.
                            result = m(substring3) + C[position] + result;
                        }
                    }
                    else {
                        result = m(substring3) + C[position] + " and" + result;
                    }
                }
                else if (y.length() == 1) {
                    if (hundredsDone || result.length() <= 0) {
                        if (m(y) != "") {
                            result = m(y) + C[position] + result;
                        }
                        // A one-digit leftover ends the loop by emptying y.
                        y = "";
                    }
                    else {
                        result = m(y) + C[position] + " and" + result;
                    }
                }
            }
            position++;
        }
        return result;
    }

    /**
     * Resolves a theme attribute to a color int, falling back to defaultValue.
     */
    public static int f(Context context, int attr, int defaultValue) {
        TypedValue resolveAttribute = MaterialAttributes.resolve(context, attr);
        // A resource reference goes through ContextCompat.getColor, inline data is returned as is, and an
        // unresolved attribute yields defaultValue.
        return resolveAttribute != null ? (resolveAttribute.resourceId != 0 ? ContextCompat.getColor(context, resolveAttribute.resourceId) : resolveAttribute.data) : defaultValue;
    }

    /**
     * Like f but with no fallback: the resolved value is dereferenced without a null check, so the
     * attribute must resolve in the view's theme.
     */
    public static int g(View view, int attr) {
        Context context = view.getContext();
        TypedValue resolveAttr = MaterialAttributes.resolve(view.getContext(), attr);
        if (resolveAttr.resourceId != 0) {
            return ContextCompat.getColor(context, resolveAttr.resourceId);
        }
        return resolveAttr.data;
    }

    // Returns the intercepted continuation, creating and caching it on first use.
    public static final Continuation i(Continuation completion) {
        Intrinsics.checkNotNullParameter(completion, "<this>");
        // A continuation that is not a ContinuationImpl is returned unchanged.
        ContinuationImpl continuationImpl = completion instanceof ContinuationImpl ? (ContinuationImpl) completion : null;
        if (continuationImpl != null) {
            // intercepted() caches the intercepted continuation, so the interceptor is asked at most
            // once per continuation. With no interceptor, the continuation stands for itself.
            completion = continuationImpl.intercepted();
        }
        return completion;
    }

    // Returns whether the relative luminance of the color is above one half.
    public static boolean j(final int color) {
        // Color 0 returns false without any work; for every other color alpha is ignored.
        if (color != 0) {
            final ThreadLocal tempArray = TEMP_ARRAY;
            double[] outXyz = (double[]) tempArray.get();
            if (outXyz == null) {
                outXyz = new double[3];
                tempArray.set(outXyz);
            }
            final int red = Color.red(color);
            final int green = Color.green(color);
            final int blue = Color.blue(color);
            if (outXyz.length != 3) {
                throw new IllegalArgumentException("outXyz must have a length of 3.");
            }
            // Each channel is linearized with the sRGB transfer curve: below 0.04045 it is divided
            // by 12.92, otherwise ((c + 0.055) / 1.055) is raised to the power 2.4.
            double sr = red / 255.0;
            sr = sr < 0.04045 ? sr / 12.92 : Math.pow((sr + 0.055) / 1.055, 2.4);
            double sg = green / 255.0;
            sg = sg < 0.04045 ? sg / 12.92 : Math.pow((sg + 0.055) / 1.055, 2.4);
            double sb = blue / 255.0;
            sb = sb < 0.04045 ? sb / 12.92 : Math.pow((sb + 0.055) / 1.055, 2.4);
            outXyz[0] = (0.1805 * sb + (0.3576 * sg + 0.4124 * sr)) * 100.0;
            // Only Y, on a 0..100 scale, decides the result. White gives 100, so 1.0 > 0.5 is
            // true; mid grey 128 linearizes to about 0.216 per channel, giving Y near 21.6 and
            // false.
            final double luminance = outXyz[1] = (0.0722 * sb + (0.7152 * sg + 0.2126 * sr)) * 100.0;
            outXyz[2] = (sb * 0.9505 + (sg * 0.1192 + sr * 0.0193)) * 100.0;
            if (luminance / 100.0 > 0.5) {
                return true;
            }
        }
        return false;
    }

    /**
     * Multiplies scaledColor's alpha by alphaScale with rounding, then composites it over
     * baseColor; an opaque scaledColor at 0.5 gets alpha round(127.5) = 128. A product outside
     * 0..255 makes setAlphaComponent throw.
     */
    public static int k(float alphaScale, final int baseColor, final int scaledColor) {
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(scaledColor, Math.round(Color.alpha(scaledColor) * alphaScale)), baseColor);
    }

    // Spells out a group of one or two digits.
    public static String m(String digits) {
        // Reads the digits right to left and builds the words by prepending.
        int len = digits.length() - 1;
        String words = "";
        while (len >= 0) {
            int digit = (int)(digits.charAt(len) - '0');
            // A leading digit of 2 to 9 in a two-digit group adds its tens word, so "23" gives "
            // Twenty Three".
            if (len == 0 && digit > 1 && digits.length() > 1) {
                words = B[digit - 2] + words;
            }
            else if (len == 0 && digit == 1 && digits.length() == 2) {
                int num = 0;
                for (int j = 0; j < 2; j++) {
                    num = num * 10 + (int)(digits.charAt(j) - '0');
                }
                return A[num - 10];
            }
            else if (digit > 0) {
                words = z[digit] + words;
            }
            len += -1;
        }
        return words;
    }

    // Describes every key of the given keyset together with its primary key id.
    public static d32 p(final yo1 input) {
        final pd0 builder = new pd0();
        final a32 annotations = (a32)input.d;
        // A null builder.a is treated as already built; the same check guards each later setter.
        if (builder.a == null) {
            throw new IllegalStateException("setAnnotations cannot be called after build()");
        }
        else {
            builder.b = annotations;
            // input.a maps to lists of keys; every list is flattened into entries in the order the
            // map iterates them.
            for (final Object keys : ((Map)input.a).values()) {
                for (final d42 key : (List<d42>) keys) {
                    // Key status values 3, 4 and 5 map to qy1.b, qy1.c and qy1.d; any other value
                    // throws.
                    final int status = key.e - 2;
                    qy1 keyStatus;
                    if (status == 1) {
                        keyStatus = qy1.b;
                    }
                    else if (status == 2) {
                        keyStatus = qy1.c;
                    }
                    else if (status == 3) {
                        keyStatus = qy1.d;
                    }
                    else {
                        throw new IllegalStateException("Unknown key status");
                    }
                    String substring;
                    // The 34-character prefix is dropped, so
                    // "type.googleapis.com/google.crypto.tink.Foo" is listed as "tink.Foo"; other
                    // type URLs are kept whole.
                    if (key.d.startsWith("type.googleapis.com/google.crypto.")) {
                        substring = key.d.substring(34);
                    }
                    else {
                        substring = key.d;
                    }
                    final String keyType = key.b.name();
                    final ArrayList entries = (ArrayList) builder.a;
                    if (entries == null) {
                        throw new IllegalStateException("addEntry cannot be called after build()");
                    }
                    entries.add(new c32(keyStatus, key.c, substring, keyType));
                }
            }
            final d42 primary = (d42)input.b;
            // With no primary key, builder.c keeps the value pd0 starts with.
            if (primary != null) {
                final int primaryId = primary.c;
                if (builder.a == null) {
                    throw new IllegalStateException("setPrimaryKeyId cannot be called after build()");
                }
                builder.c = primaryId;
            }
            // Build failures surface as an unchecked IllegalStateException carrying the original
            // cause.
            try {
                return builder.b();
            }
            catch (final GeneralSecurityException cause) {
                throw new IllegalStateException(cause);
            }
        }
    }

    /**
     * Converts a binder to its interface: null gives null, an in-process object implementing c10
     * is returned directly, and anything else is wrapped in an a10.
     */
    @Override
    public Object d_4(Object binder) {
        int ignored = b10.n;
        if (binder == null) {
            return null;
        }
        IInterface local = ((IBinder) binder).queryLocalInterface("com.google.android.gms.ads.internal.offline.IOfflineUtilsCreator");
        return local instanceof c10 ? (c10) local : new a10((IBinder) binder);
    }

    // Returns the hash map capacity needed for the expected number of entries.
    public static final int l(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        // Sizes from 3 up to 2^30 - 1 get expected / 0.75 + 1, so the expected entries fit under a
        // 0.75 load factor; 12 gives 17. Sizes 0 to 2 get one extra slot, and larger sizes
        // saturate at Integer.MAX_VALUE.
        if (expectedSize < 1073741824) {
            return (int)(expectedSize / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }

    /**
     * Every call returns the same static empty array.
     */
    @Override
    public String[] getWebViewFeatures() {
        return F;
    }

    /**
     * Decodes pairs of hex digits into bytes in either case; "0aFF" gives {10, -1}, since 255
     * casts to byte -1. An odd length throws IllegalArgumentException, and a pair that parseInt
     * rejects throws NumberFormatException.
     */
    public static byte[] n(final String hex) {
        final int length = hex.length();
        if (length % 2 != 0) {
            throw new IllegalArgumentException("Hex string has odd number of characters");
        }
        else {
            final byte[] bytes = new byte[length / 2];
            int end;
            for (int j = 0; j < length; j = end) {
                end = j + 2;
                bytes[j / 2] = (byte)Integer.parseInt(hex.substring(j, end), 16);
            }
            return bytes;
        }
    }

    /**
     * Creates the continuation that runs block with completion as the one to resume when it
     * finishes, without starting it.
     */
    public static final Continuation e(final Object receiver, final Continuation completion, final Function2 block) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // receiver is unused, and block must be a BaseContinuationImpl or the cast fails.
        return ((BaseContinuationImpl) block).create(completion);
    }

    public void h(final float first, final float second, final t6.l_2 target) {
        throw null;
    }

    /**
     * Copies the first entry, in insertion order, into an immutable single-entry map and ignores
     * any further entries; an empty map makes next() throw NoSuchElementException.
     */
    public static final Map o(final LinkedHashMap linkedHashMap) {
        Intrinsics.checkNotNullParameter(linkedHashMap, "<this>");
        final Map.Entry entry = (Map.Entry)linkedHashMap.entrySet().iterator().next();
        final Map singletonMap = Collections.singletonMap(entry.getKey(), entry.getValue());
        Intrinsics.checkNotNullExpressionValue(singletonMap, "with(entries.iterator().\u2026ingletonMap(key, value) }");
        return singletonMap;
    }

    public static void q(final Object o) {
        if (o == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }

    /**
     * Writes two lowercase characters per byte, high nibble first; masking with 0xFF maps negative
     * bytes to 0..255, so -1 gives "ff" and 10 gives "0a". An empty array gives an empty string.
     */
    public static String b(final byte[] bytes) {
        final char[] chars = new char[bytes.length * 2];
        int outIndex = 0;
        for (int j = 0; j < bytes.length; j++) {
            final int value = bytes[j] & 0xFF;
            chars[outIndex] = D[value >>> 4];
            chars[outIndex + 1] = D[value & 0xF];
            outIndex += 2;
        }
        return new String(chars);
    }

    // Stores the exception unless another one has been stored already.
    public static void r(final AtomicReference reference, final RuntimeException exception) {
        while (true) {
            boolean stored;
            // Only the first exception is kept; later calls leave the stored one in place.
            if (reference.compareAndSet(null, exception)) {
                stored = true;
            }
            else {
                // A failed swap normally means a value is present; if the slot reads null again it
                // was cleared in between, so the swap is retried.
                if (reference.get() == null) {
                    continue;
                }
                stored = false;
            }
            if (stored || reference.get() != null) {
                return;
            }
        }
    }

    // Returns the size in bytes of the MPEG audio frame with the given header, or -1 if the header is invalid.
    public static int s(final int header) {
        // The top 11 bits, the frame sync, must all be set.
        if ((header & 0xFFE00000) != 0xFFE00000) {
            return -1;
        }
        // Version value 1 is reserved; 3 uses the full rates of o, 2 uses half and 0 uses a
        // quarter.
        final int version = header >>> 19 & 0x3;
        if (version == 1) {
            return -1;
        }
        // Layer value 0 is reserved; value 3 uses p or q, while values 2 and 1 use r, s or t.
        final int layer = header >>> 17 & 0x3;
        if (layer == 0) {
            return -1;
        }
        final int bitrateIndex = header >>> 12 & 0xF;
        // Bitrate indices 0 and 15 have no table entry, so both are rejected.
        if (bitrateIndex == 0 || bitrateIndex == 15) {
            return -1;
        }
        // Sampling-rate index 3 is reserved.
        final int samplingRateIndex = header >>> 10 & 0x3;
        if (samplingRateIndex == 3) {
            return -1;
        }
        final int tableIndex = bitrateIndex - 1;
        int samplingRate = o[samplingRateIndex];
        if (version == 2) {
            samplingRate /= 2;
        }
        else if (version == 0) {
            samplingRate /= 4;
        }
        final int padding = header >>> 9 & 0x1;
        // Layer value 3 counts 4-byte slots: version 3, bitrate index 1 at 44100 Hz gives (32000 *
        // 12 / 44100 + 0) * 4 = 8 * 4 = 32 bytes, with integer division truncating.
        if (layer == 3) {
            return ((version == 3 ? p[tableIndex] : q[tableIndex]) * 12 / samplingRate + padding) * 4;
        }
        int bitrate;
        if (version == 3) {
            if (layer == 2) {
                bitrate = r[tableIndex];
            }
            else {
                bitrate = s[tableIndex];
            }
        }
        else {
            bitrate = t[tableIndex];
        }
        if (version == 3) {
            // Example 0xFFFB9064: version 3, layer value 1, bitrate index 9 so s[8] = 128000, rate
            // index 0 so 44100 Hz, no padding, giving 128000 * 144 / 44100 = 417 bytes.
            return bitrate * 144 / samplingRate + padding;
        }
        // At versions 0 and 2, layer value 1 uses 72 instead of 144; version 2, layer 1, index 8
        // gives 72 * 64000 / 22050 = 208 bytes.
        return (layer == 1 ? 72 : 144) * bitrate / samplingRate + padding;
    }

    /**
     * This method and the five getters after it all throw UnsupportedOperationException, so among
     * the provider methods only getWebViewFeatures returns.
     */
    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView webView) {
        throw new UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily");
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        throw new UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily");
    }

    @Override
    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        throw new UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily");
    }

    @Override
    public ServiceWorkerControllerBoundaryInterface getServiceWorkerController() {
        throw new UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily");
    }

    @Override
    public TracingControllerBoundaryInterface getTracingController() {
        throw new UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily");
    }

    @Override
    public ProxyControllerBoundaryInterface getProxyController() {
        throw new UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily");
    }
}
