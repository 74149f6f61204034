package androidx.camera.core.impl;

/**
 * Stand-in for CameraX's DeferrableSurface (CameraX is not served here): a surface a use case
 * draws into, closed once it is no longer used.
 */
public class DeferrableSurface {
    public boolean closed;

    public void close() {
        // Only the flag is set here; CameraX also completes the surface's termination future once
        // it is no longer in use.
        closed = true;
    }
}
