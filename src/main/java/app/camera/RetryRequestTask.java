/*
 * Reacts to a capture-session error for an ImageCapture use case. When the error concerns the
 * camera the use case is still on, it pauses the capture queue, fails and re-queues any unfinished
 * active request, rebuilds the pipeline and session from the stored camera id, config and stream
 * spec, then resumes the queue. For any other camera it only clears the pipeline.
 */
package app.camera;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.imagecapture.RequestWithCallback;
import androidx.camera.core.imagecapture.TakePictureManager;
import androidx.camera.core.impl.ImageCaptureConfig;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.StreamSpec;
import androidx.camera.core.impl.utils.Threads;

public final class RetryRequestTask implements SessionConfig.ErrorListener {
    public final ImageCapture imageCapture;
    public final String cameraId;
    public final ImageCaptureConfig config;
    public final StreamSpec streamSpec;

    public RetryRequestTask(final ImageCapture imageCapture,
            final String cameraId,
            final ImageCaptureConfig config,
            final StreamSpec streamSpec) {
        this.imageCapture = imageCapture;
        this.cameraId = cameraId;
        this.config = config;
        this.streamSpec = streamSpec;
    }

    @Override
    public void onError(SessionConfig sessionConfig, SessionConfig.SessionError error) {
        ImageCapture imageCapture = this.imageCapture;
        if (imageCapture.isCurrentCamera(cameraId)) {
            // Pause the queue and hand a running request back for a retry.
            TakePictureManager queue = imageCapture.captureQueue;
            Threads.checkMainThread();
            // The queue stays paused through the rebuild below and is only unpaused and advanced
            // after the new session is set.
            queue.paused = true;
            RequestWithCallback current = queue.activeRequest;
            if (current != null) {
                Threads.checkMainThread();
                // A request whose future is already done is left alone; an unfinished one is
                // failed with ERROR_CAMERA_CLOSED and its same request is handed back to its retry
                // control.
                if (!current.captureFuture.isDone()) {
                    current.fail(new ImageCaptureException(ImageCapture.ERROR_CAMERA_CLOSED, "The request is aborted silently and retried.", null));
                    current.retryControl.retryRequest(current.request);
                }
            }
            // The old pipeline is cleared before a new one is created; the new builder is stored
            // on the use case and its built config becomes the session.
            imageCapture.clearPipeline(true);
            imageCapture.updateSession((imageCapture.sessionBuilder = imageCapture.createPipeline(cameraId, config, streamSpec)).build());
            imageCapture.notifyReset();
            // The queue is read again after the rebuild instead of reusing the earlier reference,
            // so resuming acts on whatever queue the use case now holds.
            TakePictureManager resumedQueue = imageCapture.captureQueue;
            Threads.checkMainThread();
            resumedQueue.paused = false;
            resumedQueue.processNext();
        } else {
            // A different camera gets no rebuild, retry or resume; the pipeline is only cleared.
            imageCapture.clearPipeline(false);
        }
    }
}
