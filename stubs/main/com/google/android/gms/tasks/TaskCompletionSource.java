package com.google.android.gms.tasks;

/**
 * Stand-in for Play services' TaskCompletionSource (Play services are not served here): completes
 * once, with a result or an exception.
 */
public class TaskCompletionSource<TResult> {
    public boolean complete;
    public TResult result;
    public Exception exception;

    public void setResult(TResult result) {
        checkNotComplete();
        this.result = result;
    }

    public void setException(Exception exception) {
        checkNotComplete();
        this.exception = exception;
    }

    private void checkNotComplete() {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        complete = true;
    }
}
