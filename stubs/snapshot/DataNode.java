// Stand-in for the Firebase Realtime Database's DataSnapshot: a JSON node.
package snapshot;

import org.json.JSONObject;

public class DataNode {
    private final Object value;

    public DataNode(Object value) {
        this.value = value == JSONObject.NULL ? null : value;
    }

    public DataNode child(String name) {
        return new DataNode(value instanceof JSONObject ? ((JSONObject) value).opt(name) : null);
    }

    public Object getValue() {
        // Nested objects come back as JSONObject, not as the Map Firebase returns.
        return value;
    }
}
