package androidx.camera.core;

/** Stand-in for CameraX's ImageCaptureException (CameraX is not served here). */
public class ImageCaptureException extends Exception {
    public ImageCaptureException(Throwable cause) {
        super(cause);
    }

    public ImageCaptureException(int imageCaptureError, String message, Throwable cause) {
        // The error code is dropped here, unlike CameraX, which keeps it for getImageCaptureError.
        super(message, cause);
    }
}
