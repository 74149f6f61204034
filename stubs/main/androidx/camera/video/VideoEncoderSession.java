/*
 * Keeps the encoder session's state in public fields; after construction only closeInternal
 * changes any of them, releasing any encoder, setting RELEASED and completing releasedCompleter
 * when it is set.
 */
package androidx.camera.video;

import android.view.Surface;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.video.internal.encoder.Encoder;
import androidx.camera.video.internal.encoder.EncoderFactory;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

/**
 * Stand-in for CameraX's VideoEncoderSession (CameraX is not served here): one video encoder set up
 * for one surface request, from configuring to release.
 */
public final class VideoEncoderSession {
    public enum VideoEncoderState {
        NOT_INITIALIZED,
        INITIALIZING,
        PENDING_RELEASE,
        READY,
        RELEASED
    }

    public final EncoderFactory encoderFactory;
    public final Executor sequentialExecutor;
    public final Executor executor;
    public VideoEncoderState state = VideoEncoderState.NOT_INITIALIZED;
    public SurfaceRequest surfaceRequest;
    public Encoder videoEncoder;
    public Surface activeSurface;
    public Encoder.SurfaceInput.OnSurfaceUpdateListener surfaceListener;
    public ListenableFuture<Void> releasedFuture;
    public ListenableFuture<Encoder> readyToReleaseFuture;
    public CallbackToFutureAdapter.Completer<Void> releasedCompleter;
    public CallbackToFutureAdapter.Completer<Encoder> readyToReleaseCompleter;

    public VideoEncoderSession(EncoderFactory encoderFactory, Executor sequentialExecutor, Executor executor) {
        this.encoderFactory = encoderFactory;
        this.sequentialExecutor = sequentialExecutor;
        this.executor = executor;
    }

    /** Releases the encoder and completes releasedFuture. */
    public void closeInternal() {
        if (videoEncoder != null) {
            videoEncoder.release();
        }
        state = VideoEncoderState.RELEASED;
        if (releasedCompleter != null) {
            releasedCompleter.set(null);
        }
    }
}
