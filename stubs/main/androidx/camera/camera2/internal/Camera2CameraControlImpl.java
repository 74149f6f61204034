/*
 * Both methods only record the call here, without the effect on the camera that CameraX's methods
 * have.
 */
package androidx.camera.camera2.internal;

import androidx.camera.core.impl.SessionConfig;

/**
 * Stand-in for CameraX's Camera2CameraControlImpl (CameraX is not served here): only the members
 * the app calls.
 */
public final class Camera2CameraControlImpl {
    public final CaptureTracker captureTracker = new CaptureTracker();
    public final FocusState focusState = new FocusState();
    public boolean active;
    public int useCaseUpdates;

    /** The session config a video use case still waits to apply. */
    public static final class CaptureTracker {
        public SessionConfig pendingConfig;
    }

    public static final class FocusState {
        public boolean enabled = true;
    }

    public void onUseCasesUpdated() {
        useCaseUpdates++;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
