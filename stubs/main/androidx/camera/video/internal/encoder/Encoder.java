package androidx.camera.video.internal.encoder;

import android.view.Surface;

/** Stand-in for CameraX's Encoder (CameraX is not served here): only the members the app calls. */
public interface Encoder {
    /** Tells the encoder its source stopped, so it can finish the stream. */
    void signalSourceStopped();

    void release();

    interface SurfaceInput {
        interface OnSurfaceUpdateListener {
            void onSurfaceUpdate(Surface surface);
        }
    }
}
