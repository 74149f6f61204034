/*
 * Pairs a SurfaceTexture with the Surface built over it, and keeps the listeners to notify on
 * release.
 */
package app.camera.session;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A Surface over a SurfaceTexture that frames are written to. Listeners hear when it is released.
 */
public final class SurfaceTextureOutput {
    public interface Listener {
        void onRelease();
    }

    /**
     * Copy-on-write, so listeners can be added or removed while another thread walks the list.
     */
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();
    public SurfaceTexture surfaceTexture;
    public Surface surface;

    public SurfaceTextureOutput(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;
        // The Surface is made once, here; both fields are public and not final, so other code can
        // replace either one.
        this.surface = new Surface(surfaceTexture);
    }
}
