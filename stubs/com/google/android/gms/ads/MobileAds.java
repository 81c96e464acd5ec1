// Stand-in for the Google Mobile Ads SDK's MobileAds (not served here): init completes at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {
    public static void initialize(Context context, app.action.Action listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::perform);
        }
    }
}
