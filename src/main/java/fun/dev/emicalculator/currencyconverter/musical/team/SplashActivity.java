/*
 * Splash screen that checks the network, reads four ad unit IDs from a remote store into static
 * fields, requests consent and then starts ad loading. With no active connection it only shows a
 * snackbar and goes no further. The remote read fills bannerAdId, interstitialAdId, nativeAdId and
 * openAdId, which other screens read statically, and it stops if any of them is empty. loadAds
 * initializes ads, loads the interstitial with interstitialAdId and starts a SplashTimer. A guard
 * lets loadAds run at most once per activity.
 */
package fun.dev.emicalculator.currencyconverter.musical.team;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.ads.MobileAds;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import actions.DispatchAction;

import com.google.android.gms.ads.AdRequest;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import helpers.InterstitialLoadCallback;
import helpers.SplashInitListener;
import helpers.SplashTimer;

import interstitial.Interstitial;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import remote.RemoteError;
import remote.RemoteListener;
import remote.RemoteStore;

import snapshot.DataNode;

public class SplashActivity extends AppCompatActivity {
    /**
     * These four IDs are assigned by onData below, from the remote store's children.
     */
    public static String bannerAdId;
    public static String interstitialAdId;
    public static String nativeAdId;
    public static String openAdId;
    /**
     * Turns true on the first loadAds call; getAndSet then makes any later call return at once,
     * whatever path it comes from.
     */
    public final AtomicBoolean adsStarted = new AtomicBoolean(false);
    public ConsentManager consentManager;
    public Interstitial interstitialAd;
    public TextView toastText;

    /**
     * Implemented in the native library that the static block loads, so the class must be
     * initialized before this can be called.
     */
    public static native String fundevpolicy();

    static {
        System.loadLibrary("native-lib");
    }

    public static void loadAds(SplashActivity splashActivity) {
        if (splashActivity.adsStarted.getAndSet(true)) {
            return;
        }
        MobileAds.initialize(splashActivity, new SplashInitListener());
        // Needs interstitialAdId, so this must run after the remote read has assigned it.
        Interstitial.load(splashActivity, interstitialAdId, new AdRequest(new AdRequest.Builder()), new InterstitialLoadCallback(splashActivity));
        new SplashTimer(splashActivity).start();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        // switch every live delegate to the light night mode
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        this.toastText = (TextView) findViewById(R.id.txt_toast);
        // This first initialize uses a callback that does nothing; loadAds initializes again with
        // its own listener.
        MobileAds.initialize(getApplicationContext(), new AdCallback());
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService("connectivity");
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Goes on only when an active network exists and reports connecting, available and
        // connected; a null network counts as offline.
        if (!(activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting() && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected())) {
            // The snackbar anchors on the toast text view. Returning here means no ad IDs are read
            // and no ads load.
            Snackbar.make(this.toastText, "Please Check Your Internet Connection", Snackbar.LENGTH_LONG).show();
            return;
        }
        // Reads the root once. onError only logs, so a failed read leaves the ad IDs unset and
        // nothing further happens.
        RemoteStore.getInstance().getRoot().readOnce(new RemoteListener() {
            @Override
            public void onError(RemoteError error) {
                Log.d("Error", error.message);
            }

            @Override
            public void onData(DataNode data) {
                SplashActivity.openAdId = data.child("emi_calculator_open_beta").getValue().toString();
                SplashActivity.bannerAdId = data.child("emi_calculator_banner").getValue().toString();
                SplashActivity.interstitialAdId = data.child("emi_calculator_full_ad").getValue().toString();
                SplashActivity.nativeAdId = data.child("emi_calculator_native").getValue().toString();
                // An empty value for any of the four IDs stops here, before consent is requested
                // or ads load.
                if (SplashActivity.openAdId.contentEquals("") || SplashActivity.bannerAdId.contentEquals("") || SplashActivity.interstitialAdId.contentEquals("") || SplashActivity.nativeAdId.contentEquals("")) {
                    return;
                }
                SplashActivity splashActivity = SplashActivity.this;
                splashActivity.consentManager = ConsentManager.getInstance(splashActivity.getApplicationContext());
                // The callback gets the activity.
                splashActivity.consentManager.requestConsentUpdate(splashActivity, new DispatchAction(2, splashActivity));
                // Ads load here at once only if the store already allows them; the adsStarted
                // guard makes any repeat call to loadAds return without loading twice.
                if (splashActivity.consentManager.canRequestAds()) {
                    SplashActivity.loadAds(splashActivity);
                }
            }
        });
    }
}
