/*
 * Completion callback for a coroutine Deferred. It forwards the Deferred's outcome to a
 * CallbackToFutureAdapter completer, which turns that outcome into the state of the matching
 * future.
 */
package app.ui.feedback;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.Deferred;

/**
 * Completes the completer with the outcome of the deferred once it finishes.
 */
public final class DeferredCompletionHandler implements Function1<Throwable, Unit> {
    public final CallbackToFutureAdapter.Completer completer;
    public final Deferred deferred;

    public DeferredCompletionHandler(CallbackToFutureAdapter.Completer completer, Deferred deferred) {
        this.completer = completer;
        this.deferred = deferred;
    }

    @Override
    public final Unit invoke(Throwable cause) {
        // A null cause means normal completion, so getCompleted returns the value without waiting.
        if (cause == null) {
            completer.set(deferred.getCompleted());
        } else if (cause instanceof CancellationException) {
            completer.setCancelled();
        } else {
            // Any other cause fails the future with that same throwable.
            completer.setException(cause);
        }
        return Unit.INSTANCE;
    }
}
