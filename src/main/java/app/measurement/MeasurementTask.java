/*
 * Base for one deferred call to the measurement service, holding a shared bundle, an error-logging
 * choice and a creation time.
 */
package app.measurement;

import android.os.RemoteException;

/**
 * One call to the measurement service, stamped with the time it was made.
 */
public abstract class MeasurementTask {
    public final long startTime;
    public final TagBundle bundle;
    public final boolean logErrors;

    public MeasurementTask(TagBundle bundle, boolean logErrors) {
        // Wall-clock time at construction, not at run, so a task that runs late still reports when
        // it was made.
        this.startTime = System.currentTimeMillis();
        this.bundle = bundle;
        this.logErrors = logErrors;
    }

    public abstract void run() throws RemoteException;
}
