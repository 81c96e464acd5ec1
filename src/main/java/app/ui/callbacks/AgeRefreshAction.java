/*
 * Consent callback bound to one AgeFragment: once consent is ready, it loads that fragment's
 * banner ad, but only when the fragment's ad manager says ads may be requested.
 */
package app.ui.callbacks;

import fun.dev.emicalculator.currencyconverter.musical.team.ConsentManager;
import fun.dev.emicalculator.currencyconverter.musical.team.ui.AgeFragment;

public final class AgeRefreshAction implements ConsentManager.ConsentCallback {
    public final AgeFragment fragment;

    public AgeRefreshAction(AgeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConsentReady() {
        AgeFragment f = this.fragment;
        if (f.adManager.canRequestAds()) {
            f.loadBannerAd();
        }
    }
}
