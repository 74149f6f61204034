/*
 * Holds one unit of work's lock object, its SettableFuture result, an int state starting at 1, a
 * started flag, its AdRequestState and the Work whose start method begins it.
 */
package app.di;

import com.google.common.util.concurrent.SettableFuture;

/** Ads-SDK internal, reached by no screen: one piece of work, its state, and its future. */
public final class PendingWork {
    public final Object lock = new Object();
    public final SettableFuture<Object> future = SettableFuture.create();
    public int state = 1;
    public boolean started;
    public AdRequestState request;
    public Work work;

    public interface Work {
        void start();
    }
}
