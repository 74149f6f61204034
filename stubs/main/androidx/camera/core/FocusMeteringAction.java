/*
 * The builder ignores its point and keeps nothing, unlike CameraX's, which records metering
 * points.
 */
package androidx.camera.core;

/**
 * Stand-in for CameraX's FocusMeteringAction (CameraX is not served here): only the members the app
 * calls. The stand-in camera does not focus, so the action keeps nothing.
 */
public final class FocusMeteringAction {
    FocusMeteringAction() {
    }

    public static final class Builder {
        public Builder(MeteringPoint point) {
        }

        public Builder disableAutoCancel() {
            return this;
        }

        public FocusMeteringAction build() {
            return new FocusMeteringAction();
        }
    }
}
