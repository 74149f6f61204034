package androidx.camera.video.internal.encoder;

/** Stand-in for CameraX's EncoderConfig (CameraX is not served here): what an encoder is set up for. */
public interface EncoderConfig {
    String getMimeType();
}
