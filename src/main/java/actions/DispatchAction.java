/*
 * Consent callback for the splash screen. Once consent gathering reports ready, it asks the
 * activity's consent manager, and only if ad requests are allowed does it have SplashActivity load
 * its ads.
 */
package actions;

import fun.dev.emicalculator.currencyconverter.musical.team.ConsentManager;
import fun.dev.emicalculator.currencyconverter.musical.team.SplashActivity;

/**
 * After the splash screen's consent update, starts the ads when they may be requested.
 */
public final class DispatchAction implements ConsentManager.ConsentCallback {
    public final int kind;
    public final SplashActivity activity;

    public DispatchAction(int kind, SplashActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onConsentReady() {
        // Both a successful and a failed consent update end here, so this check is the only gate
        // before loading.
        if (activity.consentManager.canRequestAds()) {
            SplashActivity.loadAds(activity);
        }
    }
}
