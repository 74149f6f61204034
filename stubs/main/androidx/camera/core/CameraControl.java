/*
 * Both methods are empty here, whereas CameraX's methods run and cancel focus and metering.
 */
package androidx.camera.core;

/**
 * Stand-in for CameraX's CameraControl (CameraX is not served here): only the members the app
 * calls. The stand-in camera shows a still picture, so focusing changes nothing.
 */
public final class CameraControl {
    public void startFocusAndMetering(FocusMeteringAction action) {
    }

    public void cancelFocusAndMetering() {
    }
}
