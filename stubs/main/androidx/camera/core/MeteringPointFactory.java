package androidx.camera.core;

/** Stand-in for CameraX's MeteringPointFactory (CameraX is not served here): only the members the app calls. */
public class MeteringPointFactory {
    public final MeteringPoint createPoint(float x, float y) {
        // x and y are ignored here, unlike CameraX, whose point keeps their converted position.
        return new MeteringPoint();
    }
}
