package androidx.camera.view;

import androidx.camera.core.SurfaceRequest;

/**
 * Stand-in for CameraX's TextureViewImplementation (CameraX is not served here): only the fields
 * its surface-release task clears.
 */
public class TextureViewImplementation extends PreviewViewImplementation {
    public SurfaceRequest mSurfaceRequest;
    public Object mSurfaceReleaseFuture;
    public OnSurfaceNotInUseListener mOnSurfaceNotInUseListener;
}
