/*
 * Provides the source of the scheduled executor for measurement work.
 */
package app.measurement;

import java.util.concurrent.Executors;

import app.di.AppBindings.ValueProvider;

public final class MeasurementModule {
    /** The executor measurement work is scheduled on; made when first asked for. */
    public static final ValueProvider SOURCE = Executors::newSingleThreadScheduledExecutor;
}
