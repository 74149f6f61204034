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

/**
 * Kind selects the task and how target and argument are cast.
 */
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
                    camera.cameraControl.onUseCasesUpdated();
                }
            }
            break;

            case 1: {
                app.camera.StateEvent node = (app.camera.StateEvent) target;
                Observable.Observer request = (Observable.Observer) argument;
                Objects.requireNonNull(node);
                request.onNewData(node);
                break;
            }

            case 2: {
                TakePictureRequest listener = (TakePictureRequest) target;
                ImageCapture.OutputFileResults callbacks = (ImageCapture.OutputFileResults) argument;
                ImageCapture.OnImageSavedCallback builder = listener.getOnDiskCallback();
                // Both the save callback and the result must be non-null; otherwise delivery
                // throws NullPointerException.
                Objects.requireNonNull(builder);
                Objects.requireNonNull(callbacks);
                builder.onImageSaved(callbacks);
                break;
            }

            case 3: {
                MediaEncoder.CallbackHandler receiver = (MediaEncoder.CallbackHandler) target;
                CallbackToFutureAdapter.Completer handle = (CallbackToFutureAdapter.Completer) argument;
                BufferProvider.State state = receiver.state;
                // Only an ACTIVE provider hands out a buffer. INACTIVE and any other state fail
                // the handle at once with IllegalStateException.
                if (state == BufferProvider.State.ACTIVE) {
                    final ListenableFuture future = receiver.encoder
                            .acquireBuffer();
                    // The acquired buffer future settles the handle, and cancelling the handle
                    // runs a cancellation task on the default executor.
                    Futures.propagate(future, handle);
                    handle.addCancellationListener(() -> future.cancel(true),
                            MoreExecutors.directExecutor());
                    // The future is kept in pendingFutures, and the listener added next runs on
                    // the owner's executor once it finishes.
                    receiver.pendingFutures.add(future);
                    future.addListener(new app.camera.TaskRunnable(receiver, future, 2),
                            receiver.encoder.executor
                    );
                } else if (state == BufferProvider.State.INACTIVE) {
                    handle.setException(new IllegalStateException(
                            "BufferProvider is not active."));
                } else {
                    handle.setException(
                            new IllegalStateException("Unknown state: " + receiver.state));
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
