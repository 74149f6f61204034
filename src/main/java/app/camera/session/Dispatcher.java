/*
 * Holds pending Runnables in a thread-safe queue next to a stop flag; stop raises the flag and can
 * also empty the queue.
 */
package app.camera.session;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Hands queued work on until it is stopped.
 */
public final class Dispatcher {
    public final Queue<Runnable> queue = new ConcurrentLinkedQueue<>();
    /**
     * Volatile so a stop made on one thread is seen by any other thread reading the flag.
     */
    public volatile boolean stopped;

    /** Stops dispatching; with discardPending the queued work is dropped too. */
    public void stop(boolean discardPending) {
        stopped = true;
        if (discardPending) {
            queue.clear();
        }
    }
}
