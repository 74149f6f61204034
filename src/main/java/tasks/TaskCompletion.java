/*
 * Records the failure in a public field; a second call overwrites the first exception.
 */
package tasks;

/** The completing side of a TaskResult. */
public class TaskCompletion {
    public Exception exception;

    public void setException(Exception exception) {
        this.exception = exception;
    }
}
