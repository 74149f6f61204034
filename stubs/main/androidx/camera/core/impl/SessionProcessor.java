package androidx.camera.core.impl;

/** Stand-in for CameraX's SessionProcessor (CameraX is not served here): only the members the app calls. */
public interface SessionProcessor {
    void onCaptureSessionStart();

    void deInitSession();
}
