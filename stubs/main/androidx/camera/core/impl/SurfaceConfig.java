package androidx.camera.core.impl;

/** Stand-in for CameraX's SurfaceConfig (CameraX is not served here): the app only passes it on. */
public final class SurfaceConfig {
}
