/*
 * Load callback for the splash interstitial. It stores the loaded ad on
 * SplashActivity.interstitialAd, where SplashTimer looks for it when the countdown ends.
 */
package helpers;

import adrequest.LoadError;

import fun.dev.emicalculator.currencyconverter.musical.team.SplashActivity;

import interstitial.Interstitial;
import interstitial.LoadCallback;

/**
 * Keeps the splash screen's interstitial once it has loaded; a failed load leaves none.
 */
public final class InterstitialLoadCallback extends LoadCallback {
    public final SplashActivity activity;

    public InterstitialLoadCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(Object ad) {
        // The cast assumes this callback is only used for interstitial loads.
        activity.interstitialAd = (Interstitial) ad;
    }

    @Override
    public void onFailed(LoadError error) {
        // Setting null means SplashTimer's null check skips showing the ad and goes straight on to
        // the main screen.
        activity.interstitialAd = null;
    }
}
