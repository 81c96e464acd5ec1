/*
 * Three-second countdown on the splash screen. When it ends, it shows the interstitial if one
 * loaded in time, then starts MainActivity and finishes the splash.
 */
package helpers;

import android.content.Intent;
import android.os.CountDownTimer;

import fun.dev.emicalculator.currencyconverter.musical.team.MainActivity;
import fun.dev.emicalculator.currencyconverter.musical.team.SplashActivity;

/**
 * Keeps the splash screen up for three seconds; then shows the interstitial if one loaded, opens
 * the main screen and closes the splash.
 */
public final class SplashTimer extends CountDownTimer {
    public final SplashActivity activity;

    public SplashTimer(SplashActivity activity) {
        // 3000 ms in total, with a tick every 1000 ms. The ticks themselves do nothing.
        super(3000, 1000);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // The field is still null if loading failed or had not finished within the three seconds.
        // The main screen opens either way.
        if (activity.interstitialAd != null) {
            activity.interstitialAd.show(activity);
        }
        activity.startActivity(new Intent(activity, MainActivity.class));
        // Finishing the splash removes it from the back stack, so pressing back from MainActivity
        // does not return to it.
        activity.finish();
    }
}
