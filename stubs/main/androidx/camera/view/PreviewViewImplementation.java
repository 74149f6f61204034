package androidx.camera.view;

/**
 * Stand-in for CameraX's PreviewViewImplementation (CameraX is not served here): only its listener
 * type.
 */
public abstract class PreviewViewImplementation {
    public interface OnSurfaceNotInUseListener {
        void onSurfaceNotInUse();
    }
}
