/*
 * Immutable holder of data captured at one moment.
 */
package app.measurement;

/** The data as it was when the snapshot was taken. */
public final class Snapshot {
    public final Object data;

    public Snapshot(Object data) {
        this.data = data;
    }
}
