package androidx.camera.core.impl;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for CameraX's SessionConfig (CameraX is not served here): only the members the app
 * calls. The surfaces a capture session draws into.
 */
public final class SessionConfig {
    private final List<DeferrableSurface> surfaces;

    SessionConfig(List<DeferrableSurface> surfaces) {
        this.surfaces = surfaces;
    }

    public List<DeferrableSurface> getSurfaces() {
        return surfaces;
    }

    public enum SessionError {
        SESSION_ERROR_SURFACE_NEEDS_RESET,
        SESSION_ERROR_UNKNOWN
    }

    public interface ErrorListener {
        void onError(SessionConfig sessionConfig, SessionError error);
    }

    public static final class Builder {
        private final List<DeferrableSurface> surfaces = new ArrayList<>();

        public SessionConfig build() {
            // The surface list is always empty here, as this Builder has no addSurface, unlike
            // CameraX's.
            return new SessionConfig(new ArrayList<>(surfaces));
        }
    }
}
