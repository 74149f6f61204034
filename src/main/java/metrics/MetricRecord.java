/*
 * A mutable record built through Builder, which copies the record before a write.
 */
package metrics;

/** A metric to send: a network request metric for now. */
public final class MetricRecord {
    public RequestMetric requestMetric;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static void setRequestMetric(MetricRecord record, RequestMetric metric) {
        // Writes straight into the given record with no copy; on a builder's instance, call
        // prepareWrite first.
        record.requestMetric = metric;
    }

    public static final class Builder {
        public MetricRecord instance = new MetricRecord();

        /** Copies the record before a change, so records already built stay as they were. */
        public void prepareWrite() {
            MetricRecord copy = new MetricRecord();
            // Only the reference is copied, so both records point to the same RequestMetric.
            copy.requestMetric = instance.requestMetric;
            instance = copy;
        }
    }
}
