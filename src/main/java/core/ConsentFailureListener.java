/*
 * Handles a failed consent information update. It logs the message under the "Consent" tag and
 * then calls the same ready callback that the success listener calls.
 */
package core;

import android.util.Log;

import consentinfo.ConsentInfoStore;

import fun.dev.emicalculator.currencyconverter.musical.team.ConsentManager;

/**
 * A failed consent update is logged and still hands over to the screen's callback, which checks
 * whether ads may be requested.
 */
public final class ConsentFailureListener implements ConsentInfoStore.FailureListener {
    public final ConsentManager.ConsentCallback callback;

    public ConsentFailureListener(ConsentManager.ConsentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConsentInfoUpdateFailure(String message) {
        Log.w("Consent", message);
        // Handing over even on failure lets the screen decide from canRequestAds. Without this
        // call, a failed update would leave the screen with no banner attempt at all.
        callback.onConsentReady();
    }
}
