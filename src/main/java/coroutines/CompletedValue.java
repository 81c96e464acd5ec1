/*
 * Wraps the Throwable of an exceptional completion in one final field.
 */
package coroutines;

/**
 * A completion that ended with an exception.
 */
public final class CompletedValue {
    public final Throwable value;

    public CompletedValue(Throwable value) {
        this.value = value;
    }
}
