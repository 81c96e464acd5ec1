/*
 * Identity recovery: recover returns the same Throwable it receives.
 */
package errors;

/**
 * Recovers an exception before it is rethrown; here it stays as it is.
 */
public final class Recovery {
    public static Throwable recover(Throwable exception) {
        return exception;
    }
}
