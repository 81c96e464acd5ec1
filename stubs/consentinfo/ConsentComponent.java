// Stand-in for the User Messaging Platform's per-process consent component (not served here).
package consentinfo;

import android.content.Context;

public class ConsentComponent {
    private static ConsentComponent instance;
    private final ConsentInfoStore consentInfo = new ConsentInfoStore();

    public static synchronized ConsentComponent from(Context context) {
        if (instance == null) {
            instance = new ConsentComponent();
        }
        return instance;
    }

    public ConsentInfoStore getConsentInfo() {
        return consentInfo;
    }
}
