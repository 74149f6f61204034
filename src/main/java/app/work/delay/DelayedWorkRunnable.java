/*
 * Ties one work spec to its tracker, so that the scheduling step can be deferred and run as a
 * plain Runnable by whoever holds it.
 */
package app.work.delay;

import androidx.work.Logger;
import androidx.work.impl.model.WorkSpec;

/**
 * Hands one work spec to the tracker's scheduler when run, logging workSpec.id first.
 */
public final class DelayedWorkRunnable implements Runnable {
    public final DelayedWorkTracker tracker;
    public final WorkSpec workSpec;

    @Override
    public final void run() {
        Logger.get().debug(DelayedWorkTracker.TAG, String.format("Scheduling work %s", this.workSpec.id));
        // The scheduler is read from the tracker when run() executes, so the call goes to the
        // scheduler the tracker was built with.
        this.tracker.scheduler.schedule(this.workSpec);
    }

    public DelayedWorkRunnable(DelayedWorkTracker delayedWorkTracker, WorkSpec workSpec) {
        this.tracker = delayedWorkTracker;
        this.workSpec = workSpec;
    }
}
