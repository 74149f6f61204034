package androidx.camera.video.internal;

/** Stand-in for CameraX's BufferProvider (CameraX is not served here): only its state type. */
public interface BufferProvider<T> {
    enum State {
        ACTIVE,
        INACTIVE
    }
}
