/*
 * Only stores its arguments; no method here sends requests, as CameraX's class does.
 */
package androidx.camera.camera2.internal;

import androidx.camera.core.impl.SessionProcessorSurface;

import java.util.List;

/**
 * Stand-in for CameraX's Camera2RequestProcessor (CameraX is not served here): sends a session
 * processor's requests to a capture session with the given surfaces.
 */
public final class Camera2RequestProcessor {
    public final CaptureSession captureSession;
    public final List<SessionProcessorSurface> surfaces;

    public Camera2RequestProcessor(CaptureSession captureSession, List<SessionProcessorSurface> surfaces) {
        this.captureSession = captureSession;
        this.surfaces = surfaces;
    }
}
