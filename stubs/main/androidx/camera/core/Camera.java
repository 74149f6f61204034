/*
 * Declares only getCameraControl, fewer members than CameraX's Camera.
 */
package androidx.camera.core;

/** Stand-in for CameraX's Camera (CameraX is not served here): the handle bindToLifecycle returns. */
public interface Camera {
    CameraControl getCameraControl();
}
