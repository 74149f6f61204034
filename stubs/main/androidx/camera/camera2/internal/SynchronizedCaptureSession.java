/*
 * Declares only getStateCallback, a small part of CameraX's interface.
 */
package androidx.camera.camera2.internal;

/** Stand-in for CameraX's SynchronizedCaptureSession (CameraX is not served here): only the members the app calls. */
public interface SynchronizedCaptureSession {
    StateCallback getStateCallback();

    abstract class StateCallback {
        public void onSessionFinished(SynchronizedCaptureSession session) {
        }
    }
}
