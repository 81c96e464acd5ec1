/*
 * Wraps a consent-information store taken from the context, and getInstance hands out one shared
 * instance of it. requestConsentUpdate builds request parameters with debug settings and marks the
 * store's request as started under its lock. It then hands an update task to the service's
 * executor and returns without waiting for the result. The task gets a success listener and a
 * failure listener, and both carry the caller's callback. canRequestAds only reads the store's
 * current answer, so callers can check it right after starting a request.
 */
package fun.dev.emicalculator.currencyconverter.musical.team;

import android.content.Context;

import consent.ConsentParams;
import consent.DebugSettings;

import consentinfo.ConsentComponent;
import consentinfo.ConsentInfoStore;
import consentinfo.ConsentService;
import consentinfo.ConsentUpdateTask;

import core.ConsentFailureListener;

import android.app.Activity;

import helpers.ConsentSuccessListener;

public final class ConsentManager {
    /**
     * Shared instance, created lazily by getInstance; later calls reuse it whatever context they
     * pass.
     */
    public static ConsentManager consentManager;
    public final ConsentInfoStore consentInformation;

    public interface ConsentCallback {
        void onConsentReady();
    }

    public ConsentManager(Context context) {
        this.consentInformation = ConsentComponent.from(context).getConsentInfo();
    }

    public final void requestConsentUpdate(Activity activity, ConsentCallback callback) {
        DebugSettings.Builder builder = new DebugSettings.Builder(activity);
        builder.testDeviceIds.add("TEST-DEVICE-HASHED-ID");
        DebugSettings debugSettings = builder.build();

        ConsentParams.Builder requestParametersBuilder = new ConsentParams.Builder();
        requestParametersBuilder.debugSettings = debugSettings;

        ConsentParams params = new ConsentParams(requestParametersBuilder);

        ConsentInfoStore manager = this.consentInformation;
        ConsentSuccessListener successListener = new ConsentSuccessListener(activity, callback);
        ConsentFailureListener failureListener = new ConsentFailureListener(callback);

        // The started flag is set under the store's lock before the task is queued, so it is
        // already true when the task runs.
        synchronized (manager.lock) {
            manager.requestStarted = true;
        }

        ConsentService consentInformationService = manager.service;
        ConsentUpdateTask updateTask = new ConsentUpdateTask(consentInformationService, activity, params, successListener, failureListener);
        consentInformationService.executor.execute(updateTask);
    }


    public static ConsentManager getInstance(Context context) {
        if (consentManager == null) {
            consentManager = new ConsentManager(context);
        }
        return consentManager;
    }

    public final boolean canRequestAds() {
        return this.consentInformation.canRequestAds();
    }
}
