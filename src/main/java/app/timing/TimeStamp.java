package app.timing;

/**
 * The time a metric is collected at.
 */
public final class TimeStamp {
}
