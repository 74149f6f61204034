/*
 * A script value that converts to boolean, string or number.
 */
package app.measurement;

/** A script value. */
public interface Value {
    boolean getBoolean();

    String getString();

    Double getNumber();
}
