/*
 * Holds the scheduler and runnable scheduler passed to its constructor and an empty raw HashMap.
 * Its static tag is the log tag that DelayedWorkRunnable writes under.
 */
package app.work.delay;

import androidx.work.Logger;
import androidx.work.RunnableScheduler;
import androidx.work.impl.Scheduler;

import java.util.HashMap;

public final class DelayedWorkTracker {
    /**
     * Built with WorkManager's tag prefix, so DelayedWorkRunnable's debug lines share this tag.
     */
    public static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");
    public final Scheduler scheduler;
    public final RunnableScheduler runnableScheduler;
    public final HashMap runnables;

    public DelayedWorkTracker(Scheduler scheduler, RunnableScheduler runnableScheduler) {
        this.scheduler = scheduler;
        this.runnableScheduler = runnableScheduler;
        this.runnables = new HashMap();
    }
}
