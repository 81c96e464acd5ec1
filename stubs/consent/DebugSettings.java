// Stand-in for the User Messaging Platform's consent debug settings.
package consent;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public class DebugSettings {
    public static class Builder {
        public final List<String> testDeviceIds = new ArrayList<>();

        public Builder(Context context) {
        }

        public DebugSettings build() {
            // The collected test device IDs and the context are dropped here.
            return new DebugSettings();
        }
    }
}
