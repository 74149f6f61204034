package androidx.camera.core;

import android.graphics.Bitmap;
import android.util.Size;
import android.view.Surface;

import androidx.core.util.Consumer;

import java.util.concurrent.Executor;

/**
 * Stand-in for CameraX's SurfaceRequest (CameraX is not served here). Instead of asking for a
 * Surface it carries the stand-in camera's picture.
 */
public final class SurfaceRequest {
    private final Bitmap frame;
    private boolean serviced;

    public SurfaceRequest(Bitmap frame) {
        this.frame = frame;
    }

    /** The camera picture, or null when the stand-in camera has none. */
    public Bitmap getFrame() {
        return frame;
    }

    /** The size of the camera picture; 0x0 without one. */
    public Size getResolution() {
        return frame == null ? new Size(0, 0) : new Size(frame.getWidth(), frame.getHeight());
    }

    /** True once a surface was provided. */
    public boolean isServiced() {
        return serviced;
    }

    /**
     * The stand-in camera draws its picture without the surface, so the surface is handed back at
     * once: used, or already provided when an earlier surface was.
     */
    public void provideSurface(Surface surface, Executor executor, Consumer<Result> resultListener) {
        // Both results go to resultListener right away, while CameraX reports a used surface only
        // once the camera stops using it.
        int resultCode = serviced ? Result.RESULT_SURFACE_ALREADY_PROVIDED : Result.RESULT_SURFACE_USED_SUCCESSFULLY;
        serviced = true;
        executor.execute(() -> resultListener.accept(Result.of(resultCode, surface)));
    }

    /** What became of a provided surface. */
    public static final class Result {
        public static final int RESULT_SURFACE_USED_SUCCESSFULLY = 0;
        public static final int RESULT_SURFACE_ALREADY_PROVIDED = 3;
        public static final int RESULT_WILL_NOT_PROVIDE_SURFACE = 4;

        private final int resultCode;
        private final Surface surface;

        private Result(int resultCode, Surface surface) {
            this.resultCode = resultCode;
            this.surface = surface;
        }

        public static Result of(int resultCode, Surface surface) {
            return new Result(resultCode, surface);
        }

        public int getResultCode() {
            return resultCode;
        }

        public Surface getSurface() {
            return surface;
        }
    }
}
