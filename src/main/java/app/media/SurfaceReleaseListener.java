/*
 * Handles a surface request result for a video encoder session. When the surface is the session's
 * active one, it is detached, the ready-to-release future is completed with the encoder and the
 * session closes. Any other surface is just released.
 */
package app.media;

import android.view.Surface;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.video.VideoEncoderSession;
import androidx.core.util.Consumer;

import app.camera.Logger;

import java.util.Objects;

public final class SurfaceReleaseListener implements Consumer {
    public final VideoEncoderSession session;

    public SurfaceReleaseListener(final VideoEncoderSession session) {
        this.session = session;
    }

    @Override
    public final void accept(final Object o) {
        final SurfaceRequest.Result result = (SurfaceRequest.Result)o;
        Objects.requireNonNull(this.session);
        Logger.debug("VideoEncoderSession", "Surface can be closed: " + result.getSurface().hashCode());
        final Surface surface = result.getSurface();
        // Identity comparison: only the exact active surface instance triggers closing the
        // session.
        if (surface == this.session.activeSurface) {
            this.session.activeSurface = null;
            // Completes the completer stored by SaveMediaCallbacks.attachCompleter, which must
            // already have run or this call throws NullPointerException.
            this.session.readyToReleaseCompleter.set(this.session.videoEncoder);
            this.session.closeInternal();
        }
        else {
            // Surfaces other than the active one are released directly, and the session stays
            // open.
            surface.release();
        }
    }
}
