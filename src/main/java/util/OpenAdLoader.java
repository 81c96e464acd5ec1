/*
 * Loads one app-open ad at construction and shows it once. It listens to the application's
 * activity lifecycle to track which activity is in front. The ad load and the resume of an
 * activity may finish in either order, so both paths call showIfReady. That method shows the ad
 * only when an ad and a foreground activity are both present and nothing has been shown yet.
 */
package util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import adrequest.LoadError;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import fun.dev.emicalculator.currencyconverter.musical.team.OpenApp;

import interstitial.LoadCallback;

/**
 * Loads an app-open ad for OpenApp.openBetaAdId and shows it once, as soon as an activity of the
 * app is in front.
 */
public final class OpenAdLoader extends LoadCallback implements Application.ActivityLifecycleCallbacks {
    /**
     * Null until the load succeeds, and it stays null if the load fails.
     */
    public AppOpenAd appOpenAd;
    /**
     * The resumed activity, or null while none is in front.
     */
    public Activity currentActivity;
    /**
     * Once true it stays true, so at most one show happens for the lifetime of this loader.
     */
    public boolean shown;

    public OpenAdLoader(Application application) {
        // Registration happens before the load starts, so any activity resumed while the ad is
        // loading is already recorded when it arrives.
        application.registerActivityLifecycleCallbacks(this);
        AppOpenAd.load(application, OpenApp.openBetaAdId, new AdRequest(new AdRequest.Builder()), this);
    }

    public void showIfReady() {
        if (appOpenAd != null && currentActivity != null && !shown) {
            // The flag is set before show so that no later resume or load callback can show the ad
            // a second time.
            shown = true;
            appOpenAd.show(currentActivity);
        }
    }

    @Override
    public void onLoaded(Object ad) {
        appOpenAd = (AppOpenAd) ad;
        // Covers the case where an activity was already in front before the ad arrived.
        showIfReady();
    }

    @Override
    public void onFailed(LoadError error) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
        // Covers the case where the ad arrived while no activity was in front.
        showIfReady();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // The identity check prevents the pause of one activity from clearing another that has
        // already resumed. It also avoids showing the ad on an activity that is leaving.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
