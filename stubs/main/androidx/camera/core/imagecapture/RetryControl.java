package androidx.camera.core.imagecapture;

/** Stand-in for CameraX's RetryControl (CameraX is not served here): takes back a request to run again. */
public interface RetryControl {
    void retryRequest(TakePictureRequest request);
}
