/*
 * Binds each callback to a lifecycle owner at construction. LiveData.observe must be called on the
 * main thread, so callbacks must be built there.
 */
package app.async;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.callbacks.ExportResultObserver;

/**
 * Receives one kind of result. onResult runs at once on the caller's thread; postFailure instead
 * keeps the value and hands it to onFailure, and so to onResult, on the main thread once owner is
 * at least started (ExportResultObserver kind 1 watches retryEvent).
 */
public abstract class Callback<T> {
    public Object lastError;
    /**
     * postValue may be called from any thread; several posts before delivery arrive as one.
     */
    public final MutableLiveData<Boolean> retryEvent = new MutableLiveData<>(Boolean.FALSE);

    public Callback(LifecycleOwner owner) {
        retryEvent.observe(owner, new ExportResultObserver(this, 1));
    }

    public abstract void onResult(T value);

    @SuppressWarnings("unchecked")
    public void onFailure(Object value) {
        // The cast is unchecked here; a value that is not a T fails with ClassCastException when a
        // subclass's typed onResult receives it.
        onResult((T) value);
    }

    public final void postFailure(Throwable throwable) {
        // Stored before posting so the error is in place when the observer runs on the main
        // thread.
        lastError = throwable;
        retryEvent.postValue(Boolean.TRUE);
    }
}
