package androidx.camera.core;

/** Stand-in for CameraX's MeteringPoint (CameraX is not served here): a point to focus on. */
public final class MeteringPoint {
    MeteringPoint() {
    }
}
