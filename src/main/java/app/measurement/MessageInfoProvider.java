/*
 * Supplies per-class schema information for message types.
 */
package app.measurement;

/** Gives the schema information of the message types it supports. */
public interface MessageInfoProvider {
    boolean isSupported(Class type);

    Object messageInfoFor(Class type);
}
