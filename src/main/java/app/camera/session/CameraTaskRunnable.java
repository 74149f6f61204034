/*
 * Carries one deferred camera step as a target plus an argument, chosen by kind when run. Kind 0
 * applies use cases to a camera, kind 1 hands a state event to an observer, kind 2 reports a saved
 * image to its on-disk callback, kind 3 serves a buffer request from an encoder, and any other
 * kind reports a captured image URI to a capture listener. Each case casts both fields to the
 * types it needs, so a mismatched pair fails with ClassCastException.
 */
package app.camera.session;

import android.net.Uri;

import androidx.camera.camera2.internal.Camera2CameraImpl;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.imagecapture.TakePictureRequest;
import androidx.camera.core.impl.Observable;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.video.internal.BufferProvider;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.encoder.MediaEncoder;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.valtelin.client.component.fragment.CFCameraFragment2;

import java.util.List;
import java.util.Objects;

public final class CameraTaskRunnable implements Runnable {
    public final Object target;
    public final Object argument;
    public final int kind;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                Camera2CameraImpl camera = (Camera2CameraImpl) target;
                List useCases = (List) argument;
                try {
                    camera.applyUseCases(useCases);
                } finally {
                    // In finally so the camera control hears about the update even when
                    // applyUseCases throws.
                    camera.cameraControl.onUseCasesUpdated();
                }
            }
            break;

            case 1: {
                app.camera.StateEvent event = (app.camera.StateEvent) target;
                Observable.Observer observer = (Observable.Observer) argument;
                Objects.requireNonNull(event);
                observer.onNewData(event);
                break;
            }

            case 2: {
                TakePictureRequest request = (TakePictureRequest) target;
                ImageCapture.OutputFileResults results = (ImageCapture.OutputFileResults) argument;
                ImageCapture.OnImageSavedCallback callback = request.getOnDiskCallback();
                // Throws NullPointerException if the request has no on-disk callback or the
                // results are null, before any callback runs.
                Objects.requireNonNull(callback);
                Objects.requireNonNull(results);
                callback.onImageSaved(results);
                break;
            }

            case 3: {
                MediaEncoder.CallbackHandler handler = (MediaEncoder.CallbackHandler) target;
                CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) argument;
                // The state is read once, so all three branches test the same snapshot.
                BufferProvider.State state = handler.state;
                // Only an ACTIVE provider hands out a buffer. INACTIVE and any other state fail
                // the completer at once with IllegalStateException.
                if (state == BufferProvider.State.ACTIVE) {
                    final ListenableFuture future = handler.encoder
                            .acquireBuffer();
                    // The acquired buffer future settles the completer, and cancelling the
                    // completer runs a cancellation task on the default executor.
                    Futures.propagate(future, completer);
                    // Cancelling the completer cancels the buffer future directly on the
                    // cancelling thread, with interruption allowed.
                    completer.addCancellationListener(() -> future.cancel(true),
                            MoreExecutors.directExecutor());
                    // The future is kept in pendingFutures, and a follow-up task for it is queued
                    // on the encoder's executor to run when it completes.
                    handler.pendingFutures.add(future);
                    future.addListener(new app.camera.TaskRunnable(handler, future, 2),
                            handler.encoder.executor
                    );
                } else if (state == BufferProvider.State.INACTIVE) {
                    completer.setException(new IllegalStateException(
                            "BufferProvider is not active."));
                } else {
                    completer.setException(
                            new IllegalStateException("Unknown state: " + handler.state));
                }
                break;
            }

            default:
                ((CFCameraFragment2.CameraCaptureListener) target).onImageCaptured((Uri) argument);
                break;
        }

    }

    public CameraTaskRunnable(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
}
