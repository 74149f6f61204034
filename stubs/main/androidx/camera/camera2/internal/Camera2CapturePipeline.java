/*
 * Keeps only ResultListener, whose completer is a bare public field here.
 */
package androidx.camera.camera2.internal;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/** Stand-in for CameraX's Camera2CapturePipeline (CameraX is not served here): only its result listener. */
public final class Camera2CapturePipeline {
    private Camera2CapturePipeline() {
    }

    /** Waits for a capture result; completer settles the wait. */
    public static final class ResultListener {
        public CallbackToFutureAdapter.Completer<Object> completer;
    }
}
