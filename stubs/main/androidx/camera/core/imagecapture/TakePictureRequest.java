package androidx.camera.core.imagecapture;

import androidx.camera.core.ImageCapture;

/**
 * Stand-in for CameraX's TakePictureRequest (CameraX is not served here): a picture request and
 * the one callback that hears of it, in memory or on disk.
 */
public final class TakePictureRequest {
    private final ImageCapture.OnImageCapturedCallback inMemoryCallback;
    private final ImageCapture.OnImageSavedCallback onDiskCallback;

    public TakePictureRequest(ImageCapture.OnImageCapturedCallback inMemoryCallback, ImageCapture.OnImageSavedCallback onDiskCallback) {
        this.inMemoryCallback = inMemoryCallback;
        this.onDiskCallback = onDiskCallback;
    }

    public ImageCapture.OnImageCapturedCallback getInMemoryCallback() {
        return inMemoryCallback;
    }

    public ImageCapture.OnImageSavedCallback getOnDiskCallback() {
        return onDiskCallback;
    }
}
