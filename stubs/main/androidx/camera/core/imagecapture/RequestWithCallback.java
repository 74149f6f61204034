package androidx.camera.core.imagecapture;

import androidx.camera.core.ImageCaptureException;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Stand-in for CameraX's RequestWithCallback (CameraX is not served here): a running picture
 * request, its capture future and where it goes back for a retry.
 */
public final class RequestWithCallback {
    public final TakePictureRequest request;
    public final RetryControl retryControl;
    public final ListenableFuture<Void> captureFuture;
    private CallbackToFutureAdapter.Completer<Void> captureCompleter;

    public RequestWithCallback(TakePictureRequest request, RetryControl retryControl) {
        this.request = request;
        this.retryControl = retryControl;
        this.captureFuture = CallbackToFutureAdapter.getFuture(completer -> {
            captureCompleter = completer;
            return "CaptureCompleteFuture";
        });
    }

    /** Fails the capture future with exception. */
    public void fail(ImageCaptureException exception) {
        captureCompleter.setException(exception);
    }
}
