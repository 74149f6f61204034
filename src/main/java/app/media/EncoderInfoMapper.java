package app.media;

import app.camera.Logger;
import app.encoder.EncoderConfig;
import app.encoder.InvalidConfigException;
import app.encoder.VideoEncoderInfo;
import app.function.Mapper;
import app.lookup.Lookup;

/**
 * Maps an EncoderConfig to a VideoEncoderInfo.
 */
public final class EncoderInfoMapper implements Mapper {
    public static final EncoderInfoMapper INSTANCE;

    static {
        INSTANCE = new EncoderInfoMapper();
    }

    @Override
    public final Object apply(final Object o) {
        final EncoderConfig encoderConfig = (EncoderConfig)o;
        final Lookup<?> finder = VideoCapture.Defaults.ENCODER_INFO_FINDER;
        VideoEncoderInfo from;
        try {
            from = VideoEncoderInfo.from(encoderConfig);
        }
        catch (InvalidConfigException ex) {
            Logger.warn("VideoCapture", "Unable to find VideoEncoderInfo", ex);
            from = null;
        }
        return from;
    }
}
