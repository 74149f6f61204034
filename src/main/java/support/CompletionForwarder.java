/*
 * Pairs a TaskCompletion with a kind code. It only stores the two, so the handing-on logic lives
 * with whoever reads these fields.
 */
package support;

import tasks.TaskCompletion;

/** Listener that hands a finished TaskResult on to a TaskCompletion; kind picks how. */
public final class CompletionForwarder {
    public final TaskCompletion completion;
    public final int kind;

    public CompletionForwarder(TaskCompletion completion, int kind) {
        this.completion = completion;
        this.kind = kind;
    }
}
