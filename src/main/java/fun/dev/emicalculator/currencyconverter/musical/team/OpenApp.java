/*
 * Runs at application start to initialize the mobile ads SDK and, when a network is up, reads four
 * ad unit ids from the root of a remote store into static fields. Once all four are non-empty it
 * constructs an OpenAdLoader with the application. Without a network at launch, no listener is
 * added and the fields stay null.
 */
package fun.dev.emicalculator.currencyconverter.musical.team;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;

import app.action.Action;

import snapshot.DataNode;

import remote.RemoteStore;
import remote.RemoteError;
import remote.RemoteListener;

import util.OpenAdLoader;

public class OpenApp extends Application {
    public static String openBetaAdId;
    public static String bannerAdId;
    public static String fullAdId;
    public static String nativeAdId;

    @Override
    public final void onCreate() {
        super.onCreate();

        MobileAds.initialize(getApplicationContext(), new Action() {
            @Override
            public void perform() {
            }
        });

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // The network counts as available only when an active network exists, is connecting or
        // connected, and also reports itself available and connected.
        boolean isNetworkAvailable = activeNetworkInfo != null
                && activeNetworkInfo.isConnectedOrConnecting()
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected();

        if (isNetworkAvailable){
            RemoteStore.getInstance().getRoot().addListener(new RemoteListener() {
                @Override
                public void onError(RemoteError error) {
                    // Errors are only logged, and the id fields keep whatever they held before.
                    Log.d("Error",error.message);
                }

                @Override
                public void onData(DataNode snapshot) {
                    // The fields are assigned before the empty check, so other code sees any
                    // values that were read even when the loader is skipped.
                    openBetaAdId = snapshot.child("emi_calculator_open_beta").getValue().toString();
                    bannerAdId = snapshot.child("emi_calculator_banner").getValue().toString();
                    fullAdId = snapshot.child("emi_calculator_full_ad").getValue().toString();
                    nativeAdId = snapshot.child("emi_calculator_native").getValue().toString();
                    if (openBetaAdId.contentEquals("") || bannerAdId.contentEquals("") || fullAdId.contentEquals("") || nativeAdId.contentEquals("")) {
                        return;
                    }

                    // The loader is created only when all four ids are non-empty; a single empty
                    // one skips it.
                    new OpenAdLoader(OpenApp.this);
                }

            });
        }
    }

}
