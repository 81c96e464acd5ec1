// Stand-in for the Firebase Realtime Database: reads one local JSON file (system property remote.store.file).
package remote;

import android.os.Handler;
import android.os.Looper;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.json.JSONObject;
import snapshot.DataNode;

public class RemoteStore {
    private static final RemoteStore INSTANCE = new RemoteStore();
    private final Reference root = new Reference();

    public static RemoteStore getInstance() {
        return INSTANCE;
    }

    public Reference getRoot() {
        return root;
    }

    public static class Reference {
        public void readOnce(RemoteListener listener) {
            Runnable r;
            try {
                String path = System.getProperty("remote.store.file");
                if (path == null) {
                    throw new IllegalStateException("remote.store.file is not set");
                }
                // The file is read on the calling thread, unlike Firebase, which fetches in the
                // background. Only the delivery, or the error from a missing property or bad JSON,
                // is posted to the main thread.
                DataNode node = new DataNode(new JSONObject(
                        new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)));
                r = () -> listener.onData(node);
            } catch (Exception e) {
                RemoteError error = new RemoteError(String.valueOf(e.getMessage()));
                r = () -> listener.onError(error);
            }
            new Handler(Looper.getMainLooper()).post(r);
        }

        // No live updates here: delivers the current document once.
        public void addListener(RemoteListener listener) {
            readOnce(listener);
        }
    }
}
