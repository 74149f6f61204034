/*
 * Tracks a use case's current deferrable surface and closes it on reset.
 */
package app.media;

import androidx.camera.core.impl.DeferrableSurface;

/**
 * Holds the surface a use case currently draws into.
 */
public final class SurfaceConsumer {
    public DeferrableSurface currentSurface;

    /** Closes the current surface and forgets it. */
    public void resetSurface() {
        // Clearing the field after close makes a second reset do nothing, so the same surface is
        // never closed twice here.
        if (currentSurface != null) {
            currentSurface.close();
            currentSurface = null;
        }
    }
}
