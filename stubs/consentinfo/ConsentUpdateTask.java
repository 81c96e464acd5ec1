// Stand-in for the User Messaging Platform's consent update: no form is required here.
package consentinfo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ConsentUpdateTask implements Runnable {
    private final ConsentService service;
    private final ConsentInfoStore.SuccessListener success;

    public ConsentUpdateTask(ConsentService service, Activity activity, consent.ConsentParams params,
            ConsentInfoStore.SuccessListener success, ConsentInfoStore.FailureListener failure) {
        this.service = service;
        this.success = success;
    }

    @Override
    public void run() {
        // Always allows ads and reports success, so the failure listener, activity and params are
        // never used, unlike UMP.
        service.store.canRequestAds = true;
        new Handler(Looper.getMainLooper()).post(success::onConsentInfoUpdateSuccess);
    }
}
