// Stand-in for the User Messaging Platform's consent request parameters.
package consent;

public class ConsentParams {
    public ConsentParams(Builder builder) {
    }

    public static class Builder {
        public DebugSettings debugSettings;
    }
}
