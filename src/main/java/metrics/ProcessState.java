package metrics;

/** The state of the app process a metric was taken in. */
public final class ProcessState {
}
