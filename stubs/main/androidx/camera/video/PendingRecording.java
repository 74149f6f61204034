package androidx.camera.video;

import androidx.core.util.Consumer;

import java.util.concurrent.Executor;

/** Stand-in for CameraX's PendingRecording (CameraX is not served here): only the members the app calls. */
public final class PendingRecording {
    private final FileOutputOptions options;

    PendingRecording(FileOutputOptions options) {
        this.options = options;
    }

    public PendingRecording withAudioEnabled() {
        // Audio stays off here; CameraX enables it and throws SecurityException without the
        // RECORD_AUDIO permission.
        return this;
    }

    public Recording start(Executor executor, Consumer<VideoRecordEvent> listener) {
        return new Recording(options, executor, listener);
    }
}
