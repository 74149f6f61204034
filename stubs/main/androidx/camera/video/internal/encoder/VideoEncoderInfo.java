package androidx.camera.video.internal.encoder;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

/**
 * Stand-in for CameraX's VideoEncoderInfo (CameraX is not served here): the capabilities of the
 * device's video encoder for a mime type.
 */
public final class VideoEncoderInfo {
    public final MediaCodecInfo.VideoCapabilities videoCapabilities;

    private VideoEncoderInfo(MediaCodecInfo.VideoCapabilities videoCapabilities) {
        this.videoCapabilities = videoCapabilities;
    }

    /** Looks up the first encoder for the config's mime type; none throws. */
    public static VideoEncoderInfo from(EncoderConfig config) throws InvalidConfigException {
        String mimeType = config.getMimeType();
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (!info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (type.equalsIgnoreCase(mimeType)) {
                    return new VideoEncoderInfo(info.getCapabilitiesForType(type).getVideoCapabilities());
                }
            }
        }
        throw new InvalidConfigException("No video encoder for " + mimeType);
    }
}
