package androidx.camera.video;

import android.net.Uri;

import androidx.core.util.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Executor;

/**
 * Stand-in for CameraX's Recording (CameraX is not served here). The stand-in camera records no
 * frames: closing leaves an empty output file and reports it as finished.
 */
public final class Recording implements AutoCloseable {
    private final FileOutputOptions options;
    private final Executor executor;
    private final Consumer<VideoRecordEvent> listener;

    Recording(FileOutputOptions options, Executor executor, Consumer<VideoRecordEvent> listener) {
        this.options = options;
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void close() {
        // Each close sends another Finalize event here, while CameraX's Recording does nothing on
        // a repeated close.
        File file = options.getFile();
        try {
            file.createNewFile();
        } catch (IOException e) {
            // reported through the finished event's uri all the same
        }
        executor.execute(() -> listener.accept(new VideoRecordEvent.Finalize(new OutputResults(Uri.fromFile(file)))));
    }
}
