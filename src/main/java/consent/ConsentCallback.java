/*
 * Consent callback for the compound-interest screen. It runs after the consent update ends either
 * way and loads the banner only when the fragment's adManager allows requests.
 */
package consent;

import fun.dev.emicalculator.currencyconverter.musical.team.ConsentManager;
import fun.dev.emicalculator.currencyconverter.musical.team.ui.CompoundFragment;

/**
 * After consent gathering ends, loads the screen's banner if ad requests are allowed.
 */
public final class ConsentCallback implements ConsentManager.ConsentCallback {
    public final CompoundFragment fragment;

    public ConsentCallback(CompoundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConsentReady() {
        if (fragment.adManager.canRequestAds()) {
            fragment.loadAd();
        }
    }
}
