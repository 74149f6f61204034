/*
 * Gives a session the completer of its released future.
 */
package app.media;

import androidx.camera.video.VideoEncoderSession;
import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Makes the session's released future; closeInternal completes it.
 */
public final class SessionResolver implements CallbackToFutureAdapter.Resolver<Void> {
    public final VideoEncoderSession session;

    public SessionResolver(VideoEncoderSession session) {
        this.session = session;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer<Void> completer) {
        // CallbackToFutureAdapter calls this while it builds the future, so releasedCompleter is
        // set before the future reaches anyone.
        session.releasedCompleter = completer;
        // This string becomes the future's tag in its descriptions.
        return "ReleasedFuture " + session;
    }
}
