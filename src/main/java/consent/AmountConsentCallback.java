/*
 * Consent callback for the amount-in-words screen. Once consent gathering has finished, whether it
 * succeeded or failed, it loads the banner only if the consent manager permits ad requests.
 */
package consent;

import fun.dev.emicalculator.currencyconverter.musical.team.ConsentManager;
import fun.dev.emicalculator.currencyconverter.musical.team.ui.AmountFragment;

/**
 * After consent gathering ends, loads the screen's banner if ad requests are allowed.
 */
public final class AmountConsentCallback implements ConsentManager.ConsentCallback {
    public final AmountFragment fragment;

    public AmountConsentCallback(AmountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConsentReady() {
        if (fragment.consentManager.canRequestAds()) {
            fragment.loadAd();
        }
    }
}
