package androidx.camera.video;

import android.media.MediaFormat;

/** Stand-in for CameraX's MediaSpec (CameraX is not served here): recordings are MPEG-4 with H.264 video. */
public final class MediaSpec {
    public static final int OUTPUT_FORMAT_MPEG_4 = 0;

    public int getOutputFormat() {
        return OUTPUT_FORMAT_MPEG_4;
    }

    public static String outputFormatToVideoMime(int outputFormat) {
        // outputFormat is ignored here; CameraX gives VP8 for WebM.
        return MediaFormat.MIMETYPE_VIDEO_AVC;
    }
}
