// Stand-in for the Mobile Ads SDK's interstitial ad (not served here): loads and "shows" at once.
package interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.function.Function;
import listeners.AdEventListener;

public class Interstitial {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private AdEventListener callback;

    protected Interstitial(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId,
            com.google.android.gms.ads.AdRequest request, LoadCallback callback) {
        // The context and request are ignored, unlike the SDK, which sends the request.
        load(adUnitId, callback, Interstitial::new);
    }

    // Shared load: fails on a missing id, else delivers make(id); both on the main thread.
    protected static void load(String adUnitId, LoadCallback callback, Function<String, Object> make) {
        MAIN.post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                callback.onFailed(new adrequest.LoadError(1, "Missing ad unit ID"));
            } else {
                callback.onLoaded(make.apply(adUnitId));
            }
        });
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setCallback(AdEventListener callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        // Nothing is drawn: the current callback gets shown, impression and dismissed, in that
        // order, within one posted task.
        MAIN.post(() -> {
            AdEventListener c = callback;
            if (c != null) {
                c.onAdShown();
                c.onAdImpression();
                c.onAdDismissed();
            }
        });
    }
}
