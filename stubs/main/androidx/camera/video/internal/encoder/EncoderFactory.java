package androidx.camera.video.internal.encoder;

import java.util.concurrent.Executor;

/** Stand-in for CameraX's EncoderFactory (CameraX is not served here): makes an encoder for a config. */
public interface EncoderFactory {
    Encoder createEncoder(Executor executor, EncoderConfig config) throws InvalidConfigException;
}
