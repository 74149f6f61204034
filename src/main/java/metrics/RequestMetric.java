package metrics;

/** A metric of one network request. */
public final class RequestMetric {
}
