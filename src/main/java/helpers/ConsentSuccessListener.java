/*
 * Handles a successful consent information update by calling the screen's ConsentCallback. Whether
 * ads may then be requested is decided inside that callback.
 */
package helpers;

import android.app.Activity;

import consentinfo.ConsentInfoStore;

import fun.dev.emicalculator.currencyconverter.musical.team.ConsentManager;

/**
 * A finished consent update hands over to the screen's callback.
 */
public final class ConsentSuccessListener implements ConsentInfoStore.SuccessListener {
    public final Activity activity;
    public final ConsentManager.ConsentCallback callback;

    public ConsentSuccessListener(Activity activity, ConsentManager.ConsentCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        // Success and failure both end in onConsentReady, so the callback needs no knowledge of
        // which outcome occurred.
        callback.onConsentReady();
    }
}
