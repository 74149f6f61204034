package androidx.camera.core.impl;

/** Stand-in for CameraX's CaptureConfig (CameraX is not served here): one capture request. */
public final class CaptureConfig {
}
