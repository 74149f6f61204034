/*
 * Moves a session to READY after its encoder is configured, or closes it when configuring failed.
 */
package app.media;

import androidx.camera.video.VideoEncoderSession;
import androidx.camera.video.internal.encoder.Encoder;

import com.google.common.util.concurrent.FutureCallback;

import app.camera.Logger;

/**
 * Moves the session to READY once its encoder is created, or closes it when that failed.
 */
public final class SessionSetupCallback implements FutureCallback<Encoder> {
    public final VideoEncoderSession session;

    public SessionSetupCallback(VideoEncoderSession session) {
        this.session = session;
    }

    @Override
    public void onSuccess(Encoder encoder) {
        // A session released while configuring stays released.
        if (session.state == VideoEncoderSession.VideoEncoderState.INITIALIZING) {
            // Any state other than INITIALIZING is left as it is.
            session.state = VideoEncoderSession.VideoEncoderState.READY;
        }
    }

    @Override
    public void onFailure(Throwable t) {
        Logger.warn("VideoEncoderSession", "VideoEncoder configuration failed.", t);
        // Closes the session whatever its state, after the failure is logged.
        session.closeInternal();
    }
}
