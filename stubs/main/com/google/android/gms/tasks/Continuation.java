package com.google.android.gms.tasks;

/** Stand-in for Play services' Continuation (Play services are not served here): work run after a task. */
public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(Task<TResult> task) throws Exception;
}
