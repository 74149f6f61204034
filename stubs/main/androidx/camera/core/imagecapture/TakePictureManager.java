package androidx.camera.core.imagecapture;

import androidx.camera.core.impl.utils.Threads;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Stand-in for CameraX's TakePictureManager (CameraX is not served here): runs picture requests one
 * at a time, unless paused.
 */
public final class TakePictureManager implements RetryControl {
    public final Deque<TakePictureRequest> newRequests = new ArrayDeque<>();
    public boolean paused;
    public RequestWithCallback activeRequest;

    /** Puts a request back at the front of the queue. */
    @Override
    public void retryRequest(TakePictureRequest request) {
        Threads.checkMainThread();
        newRequests.addFirst(request);
        processNext();
    }

    /** Starts the next queued request when none is running and the queue is not paused. */
    public void processNext() {
        Threads.checkMainThread();
        if (paused || newRequests.isEmpty() || (activeRequest != null && !activeRequest.captureFuture.isDone())) {
            return;
        }
        // The request only becomes active here and no capture is issued, unlike CameraX, which
        // passes it on to be captured.
        activeRequest = new RequestWithCallback(newRequests.poll(), this);
    }
}
