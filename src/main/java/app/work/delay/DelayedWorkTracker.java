package app.work.delay;

import f4.j;

import java.util.HashMap;

/**
 * Holds the scheduler that DelayedWorkRunnable hands work to, a runnable scheduler and a map.
 */
public final class DelayedWorkTracker {
    public static final String TAG = j.e("DelayedWorkTracker");
    public final WorkScheduler scheduler;
    public final g4.a_2 runnableScheduler;
    public final HashMap runnables;

    public DelayedWorkTracker(WorkScheduler scheduler, g4.a_2 runnableScheduler) {
        this.scheduler = scheduler;
        this.runnableScheduler = runnableScheduler;
        this.runnables = new HashMap();
    }
}
