/*
 * Each Waiter links to the next frame up through getCaller.
 */
package frames;

/**
 * A suspended frame that knows the frame waiting on it.
 */
public interface Waiter {
    Waiter getCaller();
}
