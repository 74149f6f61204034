/*
 * Holds the measurement service that tasks share.
 */
package app.measurement;

/** What the tasks share: the service they call, once it is bound. */
public final class TagBundle {
    /**
     * Null until the service is bound, so tasks that run earlier have no service to call.
     */
    public MeasurementService service;
}
