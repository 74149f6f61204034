/*
 * Callers check isSuccessful before reading the failure cause from getException.
 */
package tasks;

import java.util.concurrent.Executor;

/** A result that completes later; the listener is told on the executor. */
public interface TaskResult {
    void addListener(Executor executor, Object listener);

    boolean isSuccessful();

    Exception getException();
}
