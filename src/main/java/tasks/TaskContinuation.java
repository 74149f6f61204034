/*
 * Called with the finished task, so an implementer can read its outcome before deciding what to
 * yield.
 */
package tasks;

/** The next step after a TaskResult has finished; returns what that step yields. */
public interface TaskContinuation {
    Object then(TaskResult task);
}
