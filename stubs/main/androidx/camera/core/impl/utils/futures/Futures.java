package androidx.camera.core.impl.utils.futures;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.CancellationException;

/** Stand-in for CameraX's Futures (CameraX is not served here): only the members the app calls. */
public final class Futures {
    private Futures() {
    }

    /** Settles completer with the outcome of input, cancellation included. */
    public static <V> void propagate(ListenableFuture<V> input, CallbackToFutureAdapter.Completer<V> completer) {
        // Cancelling the completer's future does not cancel input here, unlike CameraX, which
        // passes that cancellation back to input.
        com.google.common.util.concurrent.Futures.addCallback(input, new FutureCallback<V>() {
            @Override
            public void onSuccess(V result) {
                completer.set(result);
            }

            @Override
            public void onFailure(Throwable t) {
                if (t instanceof CancellationException) {
                    completer.setCancelled();
                } else {
                    completer.setException(t);
                }
            }
        }, MoreExecutors.directExecutor());
    }
}
