package androidx.camera.core.impl;

/** Stand-in for CameraX's CameraCaptureFailure (CameraX is not served here): why a capture failed. */
public class CameraCaptureFailure {
    public enum Reason {
        ERROR
    }

    private final Reason reason;

    public CameraCaptureFailure(Reason reason) {
        this.reason = reason;
    }

    public Reason getReason() {
        return reason;
    }
}
