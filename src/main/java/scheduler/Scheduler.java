/*
 * A namespace class holding the nested, empty Worker type.
 */
package scheduler;

/**
 * The scheduler whose workers fill the worker array.
 */
public final class Scheduler {
    public static final class Worker {
    }
}
