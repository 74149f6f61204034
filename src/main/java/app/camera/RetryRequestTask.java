package app.camera;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.imagecapture.RequestWithCallback;
import androidx.camera.core.imagecapture.TakePictureManager;
import androidx.camera.core.impl.ImageCaptureConfig;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.StreamSpec;
import androidx.camera.core.impl.utils.Threads;

/**
 * Rebuilds the capture pipeline when a session asks for a retry, but only for the camera id it was
 * created with.
 */
public final class RetryRequestTask implements SessionConfig.ErrorListener {
    public final ImageCapture camera;
    public final String cameraId;
    public final ImageCaptureConfig options;
    public final StreamSpec request;

    public RetryRequestTask(final ImageCapture camera,
            final String cameraId,
            final ImageCaptureConfig options,
            final StreamSpec request) {
        this.camera = camera;
        this.cameraId = cameraId;
        this.options = options;
        this.request = request;
    }

    @Override
    public void onError(SessionConfig sessionConfig, SessionConfig.SessionError error) {
        ImageCapture camera = this.camera;
        // If another camera is now current, the pipeline is only cleared, with false instead of
        // true, and nothing is rebuilt.
        if (camera.isCurrentCamera(cameraId)) {
            // Pause the queue and hand a running request back for a retry.
            TakePictureManager queue = camera.captureQueue;
            Threads.checkMainThread();
            queue.paused = true;
            RequestWithCallback current = queue.activeRequest;
            if (current != null) {
                Threads.checkMainThread();
                // A request whose future has already finished is left alone. Only one still
                // pending is failed and handed back for a retry.
                if (!current.captureFuture.isDone()) {
                    current.fail(new ImageCaptureException(ImageCapture.ERROR_CAMERA_CLOSED, "The request is aborted silently and retried.", null));
                    current.retryControl.retryRequest(current.request);
                }
            }
            // The queue stays paused across the clear, rebuild and reset, so no queued request
            // runs against the old session.
            camera.clearPipeline(true);
            // The new builder is stored on the camera before its session is built and applied.
            camera.updateSession((camera.sessionBuilder = camera.createPipeline(cameraId, options, request)).build());
            camera.notifyReset();
            TakePictureManager resumedQueue = camera.captureQueue;
            Threads.checkMainThread();
            resumedQueue.paused = false;
            resumedQueue.processNext();
        } else {
            camera.clearPipeline(false);
        }
    }
}
