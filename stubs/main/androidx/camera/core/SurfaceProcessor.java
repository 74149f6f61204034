package androidx.camera.core;

/** Stand-in for CameraX's SurfaceProcessor (CameraX is not served here): the app only passes it on. */
public interface SurfaceProcessor {
}
