package coroutines;

/**
 * Marks what can be removed from its list once cleaned up.
 */
public interface Removable {
}
