/*
 * Reports whether click identifiers are enabled.
 */
package app.measurement;

public interface ClickIdentifierControl {
    boolean isEnabled();
}
