package androidx.camera.video;

import android.content.Context;

import androidx.camera.core.impl.SurfaceConfig;
import androidx.camera.video.internal.encoder.Encoder;
import androidx.camera.video.internal.encoder.EncoderFactory;
import androidx.camera.video.internal.encoder.InvalidConfigException;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Executor;

/** Stand-in for CameraX's Recorder (CameraX is not served here): only the members the app calls. */
public final class Recorder {
    // Encoder-session state used when a surface request arrives. The stand-in has no video
    // encoder, so its factory refuses every config.
    public final Executor executor;
    public final Executor sequentialExecutor;
    public final EncoderFactory encoderFactory = (executor, config) -> {
        throw new InvalidConfigException("No video encoder in the stand-in for " + config.getMimeType());
    };
    public final MutableLiveData<MediaSpec> mediaSpec = new MutableLiveData<>(new MediaSpec());
    public SurfaceConfig surfaceConfig;
    public VideoEncoderSession videoEncoderSession;

    private Recorder(Executor executor) {
        this.executor = executor;
        sequentialExecutor = MoreExecutors.newSequentialExecutor(executor);
        videoEncoderSession = new VideoEncoderSession(encoderFactory, sequentialExecutor, executor);
    }

    public <T> T getObservableValue(LiveData<T> observable) {
        return observable.getValue();
    }

    /** The stand-in makes no persistent recordings. */
    public boolean isPersistentRecordingInProgress() {
        return false;
    }

    public static void finishRecording(Encoder encoder) {
        encoder.signalSourceStopped();
    }

    public PendingRecording prepareRecording(Context context, FileOutputOptions options) {
        return new PendingRecording(options);
    }

    public static final class Builder {
        private Executor executor = MoreExecutors.directExecutor();

        public Builder setExecutor(Executor executor) {
            this.executor = executor;
            return this;
        }

        public Builder setQualitySelector(QualitySelector qualitySelector) {
            // The selector is ignored here, unlike CameraX, which records at the first quality in
            // it that the camera supports.
            return this;
        }

        public Recorder build() {
            return new Recorder(executor);
        }
    }
}
