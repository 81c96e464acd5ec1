/*
 * Consent callback for the currency screen. After a successful or failed consent update, it loads
 * the fragment's banner only when the fragment's adManager allows ad requests.
 */
package consent;

import fun.dev.emicalculator.currencyconverter.musical.team.ConsentManager;
import fun.dev.emicalculator.currencyconverter.musical.team.ui.CurrencyFragment;

/**
 * After consent gathering ends, loads the screen's banner if ad requests are allowed.
 */
public final class AdLoadListener implements ConsentManager.ConsentCallback {
    public final CurrencyFragment fragment;

    public AdLoadListener(CurrencyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConsentReady() {
        if (fragment.adManager.canRequestAds()) {
            fragment.loadBannerAd();
        }
    }
}
