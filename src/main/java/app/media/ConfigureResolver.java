/*
 * Builds the session's video encoder and sets the listener that passes the encoder's input surface
 * to the surface request; this completes the configure future.
 */
package app.media;

import androidx.camera.core.SurfaceProcessor;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.SurfaceConfig;
import androidx.camera.video.MediaSpec;
import androidx.camera.video.VideoEncoderSession;
import androidx.camera.video.internal.encoder.Encoder;
import androidx.camera.video.internal.encoder.InvalidConfigException;
import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Creates the session's video encoder for mediaSpec. Once the encoder's input surface arrives it is
 * provided to surfaceRequest, and SurfaceReleaseListener hears when the request is done with it.
 */
public final class ConfigureResolver implements CallbackToFutureAdapter.Resolver<Encoder> {
    public final VideoEncoderSession session;
    public final SurfaceRequest surfaceRequest;
    public final SurfaceProcessor surfaceProcessor;
    public final SurfaceConfig surfaceConfig;
    public final MediaSpec mediaSpec;

    public ConfigureResolver(VideoEncoderSession session, SurfaceRequest surfaceRequest, SurfaceProcessor surfaceProcessor, SurfaceConfig surfaceConfig, MediaSpec mediaSpec) {
        this.session = session;
        this.surfaceRequest = surfaceRequest;
        this.surfaceProcessor = surfaceProcessor;
        this.surfaceConfig = surfaceConfig;
        this.mediaSpec = mediaSpec;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer<Encoder> completer) {
        // Maps the spec's output format to the video mime type, the only setting the encoder
        // factory receives here.
        final String mimeType = MediaSpec.outputFormatToVideoMime(mediaSpec.getOutputFormat());
        try {
            session.videoEncoder = session.encoderFactory.createEncoder(session.executor, () -> mimeType);
        } catch (InvalidConfigException e) {
            // A rejected configuration fails the future, and no surface listener is set.
            completer.setException(e);
            return "ConfigureVideoEncoderFuture " + session;
        }
        // The listener is set before the future completes, so a surface that arrives later has
        // somewhere to go.
        session.surfaceListener = surface -> {
            // Records the surface as active before it is provided, so the session knows it even
            // while the request is using it.
            session.activeSurface = surface;
            // SurfaceReleaseListener hears on the session's sequential executor when the request
            // is done with the surface.
            surfaceRequest.provideSurface(surface, session.sequentialExecutor, new SurfaceReleaseListener(session));
        };
        completer.set(session.videoEncoder);
        // CallbackToFutureAdapter uses this string as the future's tag in its descriptions.
        return "ConfigureVideoEncoderFuture " + session;
    }
}
