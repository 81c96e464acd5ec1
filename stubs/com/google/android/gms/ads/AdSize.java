// Stand-in for the Google Mobile Ads SDK's AdSize (not served here): plain width/height pair.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // The context is ignored, and the height is 15% of the width kept within 50..90 (a width
        // of 400 gives 60), unlike the SDK's device-based height.
        return new AdSize(width, Math.min(90, Math.max(50, (int) (width * 0.15))));
    }

    public static AdSize getInlineAdaptiveBannerAdSize(int width, int maxHeight) {
        return new AdSize(width, maxHeight);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
