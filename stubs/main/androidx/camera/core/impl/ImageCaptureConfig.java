package androidx.camera.core.impl;

/** Stand-in for CameraX's ImageCaptureConfig (CameraX is not served here): the options of an ImageCapture. */
public final class ImageCaptureConfig {
}
