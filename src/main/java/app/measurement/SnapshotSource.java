/*
 * Mutable holder of the data a snapshot copies.
 */
package app.measurement;

/** Data a snapshot is taken of. */
public final class SnapshotSource {
    public Object data;
}
