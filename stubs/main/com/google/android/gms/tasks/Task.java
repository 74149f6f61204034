package com.google.android.gms.tasks;

/** Stand-in for Play services' Task (Play services are not served here): only the members the app calls. */
public abstract class Task<TResult> {
    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    public abstract Exception getException();
}
