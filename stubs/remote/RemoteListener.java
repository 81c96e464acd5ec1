// Stand-in for the Firebase Realtime Database's value listener.
package remote;

public interface RemoteListener {
    void onData(snapshot.DataNode data);

    void onError(RemoteError error);
}
