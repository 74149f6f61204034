package androidx.camera.core.impl;

/** Stand-in for CameraX's SessionProcessorSurface (CameraX is not served here): a surface a session processor owns. */
public class SessionProcessorSurface extends DeferrableSurface {
}
