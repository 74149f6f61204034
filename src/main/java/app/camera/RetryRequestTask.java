package app.camera;

import app.capture.CaptureQueue;
import app.capture.PictureRequestRunner;
import app.impl.CaptureOptions;
import app.impl.CaptureRequest2;
import app.impl.SessionSetup;
import app.threads.ThreadChecks;

/**
 * Rebuilds the capture pipeline when a session asks for a retry, but only for the camera id it was
 * created with.
 */
public final class RetryRequestTask implements SessionSetup.RetryCallback {
    public final Camera camera;
    public final String cameraId;
    public final CaptureOptions options;
    public final CaptureRequest2 request;

    public RetryRequestTask(final Camera camera,
            final String cameraId,
            final CaptureOptions options,
            final CaptureRequest2 request) {
        this.camera = camera;
        this.cameraId = cameraId;
        this.options = options;
        this.request = request;
    }

    @Override
    public void retry() {
        Camera camera = this.camera;
        // If another camera is now current, the pipeline is only cleared, with false instead of
        // true, and nothing is rebuilt.
        if (camera.isCurrentCamera(cameraId)) {
            // Pause the queue and hand a running request back for a retry.
            CaptureQueue queue = camera.captureQueue;
            ThreadChecks.checkMainThread();
            queue.paused = true;
            PictureRequestRunner current = queue.activeRequest;
            if (current != null) {
                ThreadChecks.checkMainThread();
                // A request whose future has already finished is left alone. Only one still
                // pending is failed and handed back for a retry.
                if (!current.captureFuture.isDone()) {
                    current.fail(new CaptureException("The request is aborted silently and retried.", null));
                    current.retryControl.retryRequest(current.request);
                }
            }
            // The queue stays paused across the clear, rebuild and reset, so no queued request
            // runs against the old session.
            camera.clearPipeline(true);
            // The new builder is stored on the camera before its session is built and applied.
            camera.updateSession((camera.sessionBuilder = camera.createPipeline(cameraId, options, request)).build());
            camera.notifyReset();
            CaptureQueue resumedQueue = camera.captureQueue;
            ThreadChecks.checkMainThread();
            resumedQueue.paused = false;
            resumedQueue.processNext();
        } else {
            camera.clearPipeline(false);
        }
    }
}
