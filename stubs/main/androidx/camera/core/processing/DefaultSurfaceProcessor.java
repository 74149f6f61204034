package androidx.camera.core.processing;

import android.graphics.SurfaceTexture;
import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * Stand-in for CameraX's DefaultSurfaceProcessor (CameraX is not served here): counts the input
 * surfaces drawn through its program and the frames they deliver.
 */
public final class DefaultSurfaceProcessor implements SurfaceTexture.OnFrameAvailableListener {
    public final OpenGlRenderer program = new OpenGlRenderer();
    public final Executor executor;
    public final Handler handler;
    public int surfaceCount;
    public long frameCount;

    public DefaultSurfaceProcessor(Executor executor, Handler handler) {
        this.executor = executor;
        this.handler = handler;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // The frame is only counted here; CameraX's processor draws it into each output surface.
        frameCount++;
    }
}
