package androidx.camera.core.impl;

/** Stand-in for CameraX's CameraCaptureCallback (CameraX is not served here): the outcome of one capture. */
public abstract class CameraCaptureCallback {
    public void onCaptureCompleted(CameraCaptureResult cameraCaptureResult) {
    }

    public void onCaptureFailed(CameraCaptureFailure failure) {
    }

    public void onCaptureCancelled() {
    }
}
