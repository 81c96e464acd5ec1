package app.concurrent;

/**
 * Base of the segments of a segmented queue.
 */
public abstract class SegmentBase<S extends SegmentBase<S>> {
}
