// Stand-in for the Google Mobile Ads SDK's AppOpenAd (not served here): same as the interstitial.
package com.google.android.gms.ads.appopen;

import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import interstitial.Interstitial;
import interstitial.LoadCallback;

public class AppOpenAd extends Interstitial {
    protected AppOpenAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, LoadCallback callback) {
        // The context and request are ignored, and any non-empty unit ID loads, with no network
        // request.
        load(adUnitId, callback, AppOpenAd::new);
    }
}
