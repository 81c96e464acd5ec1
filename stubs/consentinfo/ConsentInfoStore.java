// Stand-in for the User Messaging Platform's consent information store.
package consentinfo;

public class ConsentInfoStore {
    public final Object lock = new Object();
    public boolean requestStarted;
    public final ConsentService service = new ConsentService(this);
    volatile boolean canRequestAds;

    public boolean canRequestAds() {
        // Stays false until a ConsentUpdateTask runs, and nothing is saved across processes,
        // unlike UMP's stored consent.
        return canRequestAds;
    }

    public interface SuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface FailureListener {
        void onConsentInfoUpdateFailure(String message);
    }
}
