package androidx.camera.core.impl;

/** Stand-in for CameraX's CameraCaptureResult (CameraX is not served here): the result of a capture. */
public interface CameraCaptureResult {
}
