/*
 * A callback with no arguments whose return value is handed back to its caller.
 */
package functions;

/**
 * A piece of work that gives a result (or null).
 */
public interface Action {
    Object invoke();
}
