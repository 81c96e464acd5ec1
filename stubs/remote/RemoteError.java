// Stand-in for the Firebase Realtime Database's error: just a message.
package remote;

public class RemoteError {
    public final String message;

    public RemoteError(String message) {
        this.message = message;
    }
}
