package androidx.camera.core.impl;

/** Stand-in for CameraX's Observable (CameraX is not served here): only its observer type. */
public interface Observable<T> {
    interface Observer<T> {
        void onNewData(T value);
    }
}
