package androidx.camera.video.internal.encoder;

/** Stand-in for CameraX's InvalidConfigException (CameraX is not served here): a config no encoder takes. */
public class InvalidConfigException extends Exception {
    public InvalidConfigException(String message) {
        super(message);
    }
}
