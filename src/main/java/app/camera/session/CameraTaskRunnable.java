package app.camera.session;

import android.net.Uri;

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
                Camera camera = (Camera) target;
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
                d0.EventSource.Listener request = (d0.EventSource.Listener) argument;
                Objects.requireNonNull(node);
                request.onEvent(node);
                break;
            }

            case 2: {
                c0.CaptureRequestInfo listener = (c0.CaptureRequestInfo) target;
                app.camera.ImageCapturer.SaveResult callbacks = (app.camera.ImageCapturer.SaveResult) argument;
                app.camera.ImageCapturer.SaveCallback builder = listener.getSaveCallback();
                // Both the save callback and the result must be non-null; otherwise delivery
                // throws NullPointerException.
                Objects.requireNonNull(builder);
                Objects.requireNonNull(callbacks);
                builder.onSaved(callbacks);
                break;
            }

            case 3: {
                y0.EncoderInput.InputProvider receiver = (y0.EncoderInput.InputProvider) target;
                h1.FutureAdapter.Completer handle = (h1.FutureAdapter.Completer) argument;
                t0.BufferProvider.State state = receiver.state;
                // Only an ACTIVE provider hands out a buffer. INACTIVE and any other state fail
                // the handle at once with IllegalStateException.
                if (state == t0.BufferProvider.State.ACTIVE) {
                    final ec.PendingResult future = receiver.this$0
                            .acquireBuffer();
                    // The acquired buffer future settles the handle, and cancelling the handle
                    // runs a cancellation task on the default executor.
                    i0.FutureUtils.propagate(future, handle);
                    handle.addCancellationListener(new u.CancellationRunnable(receiver, future, 4),
                            a.DefaultExecutors.defaultExecutor());
                    // The future is kept in pendingFutures, and the listener added next runs on
                    // the owner's executor once it finishes.
                    receiver.pendingFutures.add(future);
                    future.addListener(new app.camera.TaskRunnable(receiver, future, 2),
                            receiver.this$0.executor
                    );
                } else if (state == t0.BufferProvider.State.INACTIVE) {
                    handle.setException(new IllegalStateException(
                            "BufferProvider is not active."));
                } else {
                    handle.setException(
                            new IllegalStateException(android.support.v4.media.a_2.d("Unknown state: ")
                                    .append(receiver.state).toString()));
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
