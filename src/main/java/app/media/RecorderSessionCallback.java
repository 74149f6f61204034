/*
 * Reports how configuring a recorder's encoder session ended.
 */
package app.media;

import androidx.camera.video.Recorder;
import androidx.camera.video.VideoEncoderSession;
import androidx.camera.video.internal.encoder.Encoder;

import com.google.common.util.concurrent.FutureCallback;

import app.camera.Logger;

/**
 * Tells the recorder how configuring its new encoder session ended. A session that is no longer
 * the recorder's is ignored.
 */
public final class RecorderSessionCallback implements FutureCallback<Encoder> {
    public final Recorder recorder;
    public final VideoEncoderSession session;

    public RecorderSessionCallback(Recorder recorder, VideoEncoderSession session) {
        this.recorder = recorder;
        this.session = session;
    }

    @Override
    public void onSuccess(Encoder encoder) {
        // Compares by identity with the recorder's current session, so a result that arrives after
        // the recorder has moved to a new session is not logged.
        if (recorder.videoEncoderSession == session) {
            // This callback only logs on success; it changes no state in the recorder or the
            // session.
            Logger.debug("Recorder", "VideoEncoder is created. " + encoder);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        if (recorder.videoEncoderSession == session) {
            // Passes the throwable too, so the log keeps its stack trace.
            Logger.warn("Recorder", "VideoEncoder Setup error: " + t, t);
        }
    }
}
