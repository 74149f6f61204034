package app.work.delay;

import f4.j;

import o4.p_2;

/**
 * Hands one work spec to the tracker's scheduler when run, logging workSpec.a first.
 */
public final class DelayedWorkRunnable implements Runnable {
    public final DelayedWorkTracker tracker;
    public final p_2 workSpec;

    @Override
    public final void run() {
        j.c().a(DelayedWorkTracker.TAG, String.format("Scheduling work %s", this.workSpec.a));
        this.tracker.scheduler.a(this.workSpec);
    }

    public DelayedWorkRunnable(DelayedWorkTracker delayedWorkTracker, p_2 workSpec) {
        this.tracker = delayedWorkTracker;
        this.workSpec = workSpec;
    }
}
