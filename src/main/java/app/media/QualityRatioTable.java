/*
 * Keys a table by quality and aspect ratio.
 */
package app.media;

import androidx.camera.video.Quality;

/**
 * Table keyed by a quality and an aspect ratio.
 */
public final class QualityRatioTable {
    /**
     * Base for the key: a quality and an int aspect ratio.
     */
    public abstract static class QualityRatioBase {
        public abstract Quality getQuality();

        public abstract int getAspectRatio();
    }
}
