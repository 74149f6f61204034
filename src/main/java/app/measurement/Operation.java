/*
 * The script operations a function group may list.
 */
package app.measurement;

/** The script operations a function group can take. */
public enum Operation {
    AND, NOT, OR
}
