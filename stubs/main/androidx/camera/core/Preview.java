package androidx.camera.core;

/**
 * Stand-in for CameraX's Preview (CameraX is not served here): only the members the app calls. The
 * stand-in camera hands its picture to the surface provider as a SurfaceRequest.
 */
public final class Preview extends UseCase {
    private SurfaceProvider surfaceProvider;

    Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        // Setting a provider on a bound Preview sends no new request here, unlike CameraX; only
        // bindToLifecycle asks.
        this.surfaceProvider = surfaceProvider;
    }

    public SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    public interface SurfaceProvider {
        void onSurfaceRequested(SurfaceRequest request);
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
