/*
 * Tracks whether a pooled object is currently in its pool.
 */
package app.pool;

/**
 * Tells whether a pooled object is currently in its pool.
 */
public abstract class PoolState {

    public static final class DefaultPoolState extends PoolState {
        /**
         * Volatile, so a change on one thread is seen by reads on other threads.
         */
        public volatile boolean inPool;
    }
}
