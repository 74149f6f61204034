/*
 * dispatch ignores both of its arguments and returns at once. The static logger is created once,
 * when the class loads.
 */
package transport;

import logging.Logger;

import metrics.MetricRecord;
import metrics.ProcessState;

/** Sends metric records; no metric service is served here, so nothing leaves the app. */
public final class MetricDispatcher {
    public static final Logger logger = new Logger();

    public void dispatch(MetricRecord.Builder builder, ProcessState state) {
    }
}
