/*
 * Ad event listener tied to a MainActivity.AdLoadHandler. It ignores the shown and impression
 * events, and when the ad is dismissed it calls initAds on the handler's activity.
 */
package fun.dev.emicalculator.currencyconverter.musical.team;

import android.widget.ImageView;

import listeners.AdEventListener;

public final class MainActivityAdListener extends AdEventListener {
    public final MainActivity.AdLoadHandler host;

    @Override
    public final void onAdShown() {
    }

    @Override
    public final void onAdImpression() {
    }

    public MainActivityAdListener(MainActivity.AdLoadHandler mainActivity) {
        super(2);
        this.host = mainActivity;
    }

    @Override
    public final void onAdDismissed() {
        MainActivity activity = this.host.activity;
        ImageView shareIcon = MainActivity.shareButton;
        activity.initAds();
    }
}
