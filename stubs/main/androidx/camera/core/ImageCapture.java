/*
 * takePicture here decodes a still file on a new thread and writes it as JPEG at a fixed quality
 * of 95, whereas CameraX captures from the bound camera at the configured quality. Both success
 * and any IO or runtime failure reach the callback through the executor.
 */
package androidx.camera.core;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import android.util.Log;

import androidx.camera.core.imagecapture.TakePictureManager;
import androidx.camera.core.impl.ImageCaptureConfig;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.StreamSpec;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;

/**
 * Stand-in for CameraX's ImageCapture (CameraX is not served here): only the members the app calls.
 * Its picture is the image file named by the system property "camera.image", written as a JPEG to
 * the file or media store entry of the OutputFileOptions.
 */
public final class ImageCapture extends UseCase {
    public static final int ERROR_CAPTURE_FAILED = 2;
    public static final int ERROR_CAMERA_CLOSED = 3;

    // Capture-pipeline state, used when a session error asks for a rebuild.
    public final TakePictureManager captureQueue = new TakePictureManager();
    public SessionConfig.Builder sessionBuilder;
    public SessionConfig sessionConfig;
    private String pipelineCameraId;

    ImageCapture() {
    }

    /** True while bound to a camera and the pipeline was built for cameraId. */
    public boolean isCurrentCamera(String cameraId) {
        return getCamera() != null && cameraId.equals(pipelineCameraId);
    }

    /**
     * Returns an empty builder and only records the camera id, whereas CameraX's method builds the
     * capture pipeline and its surfaces.
     */
    public SessionConfig.Builder createPipeline(String cameraId, ImageCaptureConfig config, StreamSpec streamSpec) {
        pipelineCameraId = cameraId;
        return new SessionConfig.Builder();
    }

    /** Drops the pipeline; queued requests are dropped too unless keepRequests. */
    public void clearPipeline(boolean keepRequests) {
        sessionBuilder = null;
        sessionConfig = null;
        if (!keepRequests) {
            captureQueue.newRequests.clear();
        }
    }

    public void updateSession(SessionConfig sessionConfig) {
        this.sessionConfig = sessionConfig;
    }

    /** The stand-in camera keeps no session, so a reset is only logged. */
    public void notifyReset() {
        Log.d("ImageCapture", "pipeline reset for camera " + pipelineCameraId);
    }

    public void takePicture(OutputFileOptions options, Executor executor, OnImageSavedCallback callback) {
        new Thread(() -> {
            String path = System.getProperty("camera.image");
            Bitmap frame = path == null ? null : BitmapFactory.decodeFile(path);
            try {
                if (frame == null) {
                    throw new IOException("no camera picture");
                }
                Uri uri = options.file != null ? Uri.fromFile(options.file) : options.resolver.insert(options.collection, options.values);
                if (uri == null) {
                    throw new IOException("can not insert into " + options.collection);
                }
                try (OutputStream out = options.file != null ? new FileOutputStream(options.file) : options.resolver.openOutputStream(uri)) {
                    frame.compress(Bitmap.CompressFormat.JPEG, 95, out);
                }
                executor.execute(() -> callback.onImageSaved(new OutputFileResults(uri)));
            } catch (IOException | RuntimeException e) {
                executor.execute(() -> callback.onError(new ImageCaptureException(e)));
            }
        }).start();
    }

    public abstract static class OnImageCapturedCallback {
        public void onError(ImageCaptureException exception) {
        }
    }

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }

    public static final class OutputFileResults {
        private final Uri savedUri;

        OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        public Uri getSavedUri() {
            return savedUri;
        }
    }

    public static final class OutputFileOptions {
        final File file;
        final ContentResolver resolver;
        final Uri collection;
        final ContentValues values;

        OutputFileOptions(File file, ContentResolver resolver, Uri collection, ContentValues values) {
            this.file = file;
            this.resolver = resolver;
            this.collection = collection;
            this.values = values;
        }

        public static final class Builder {
            private final OutputFileOptions options;

            public Builder(File file) {
                options = new OutputFileOptions(file, null, null, null);
            }

            public Builder(ContentResolver resolver, Uri collection, ContentValues values) {
                options = new OutputFileOptions(null, resolver, collection, values);
            }

            public OutputFileOptions build() {
                return options;
            }
        }
    }

    public static final class Builder {
        /** The stand-in picture is not rotated. */
        public Builder setTargetRotation(int rotation) {
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture();
        }
    }
}
