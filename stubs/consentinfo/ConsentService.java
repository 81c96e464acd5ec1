// Stand-in for the User Messaging Platform's consent service: one background daemon thread.
package consentinfo;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ConsentService {
    public final Executor executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "consent");
        t.setDaemon(true);
        return t;
    });
    final ConsentInfoStore store;

    ConsentService(ConsentInfoStore store) {
        this.store = store;
    }
}
