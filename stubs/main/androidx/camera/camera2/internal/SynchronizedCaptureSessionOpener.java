package androidx.camera.camera2.internal;

/** Stand-in for CameraX's SynchronizedCaptureSessionOpener (CameraX is not served here): the app only passes it on. */
public final class SynchronizedCaptureSessionOpener {
}
