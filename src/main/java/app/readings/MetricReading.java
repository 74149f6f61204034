/*
 * Holds one memory reading in two final fields, each set once by the constructor and read directly
 * by callers.
 */
package app.readings;

import app.timing.TimeStamp;

/**
 * One memory reading: when it was taken and the bytes the app used then.
 */
public final class MetricReading {
    public final TimeStamp time;
    public final long usedBytes;

    public MetricReading(TimeStamp time, long usedBytes) {
        this.time = time;
        this.usedBytes = usedBytes;
    }
}
