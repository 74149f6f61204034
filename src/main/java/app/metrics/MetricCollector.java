/*
 * Takes readings of the app's heap use.
 */
package app.metrics;

import app.readings.MetricReading;
import app.timing.TimeStamp;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Collects readings of the memory the app uses.
 */
public final class MetricCollector {
    /**
     * Thread-safe queue; collect does not add to it.
     */
    public final Queue<MetricReading> readings = new ConcurrentLinkedQueue<>();

    public MetricReading collect(TimeStamp time) {
        Runtime runtime = Runtime.getRuntime();
        // Used heap is total minus free at the moment of the call; for example 64 MB total with 24
        // MB free gives 40 MB.
        return new MetricReading(time, runtime.totalMemory() - runtime.freeMemory());
    }
}
