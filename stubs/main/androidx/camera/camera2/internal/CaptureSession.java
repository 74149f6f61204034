/*
 * Only sets flags here; there is no device session to close, as there is in CameraX.
 */
package androidx.camera.camera2.internal;

/** Stand-in for CameraX's CaptureSession (CameraX is not served here): a session that is closed, then released. */
public final class CaptureSession {
    public boolean closed;
    public boolean released;

    public void close() {
        closed = true;
    }

    public void release() {
        close();
        released = true;
    }
}
