/*
 * Maps an encoder configuration to its video encoder info. It returns null instead of throwing
 * when the configuration is invalid, and one shared instance serves every caller.
 */
package app.media;

import androidx.arch.core.util.Function;
import androidx.camera.video.internal.encoder.EncoderConfig;
import androidx.camera.video.internal.encoder.InvalidConfigException;
import androidx.camera.video.internal.encoder.VideoEncoderInfo;

import app.camera.Logger;

public final class EncoderInfoMapper implements Function {
    public static final EncoderInfoMapper INSTANCE;

    static {
        INSTANCE = new EncoderInfoMapper();
    }

    @Override
    public final Object apply(final Object o) {
        final EncoderConfig encoderConfig = (EncoderConfig)o;
        VideoEncoderInfo info;
        try {
            info = VideoEncoderInfo.from(encoderConfig);
        }
        catch (InvalidConfigException ex) {
            // An invalid configuration is logged as a warning and yields null, so callers must
            // handle a null result.
            Logger.warn("VideoCapture", "Unable to find VideoEncoderInfo", ex);
            info = null;
        }
        return info;
    }
}
