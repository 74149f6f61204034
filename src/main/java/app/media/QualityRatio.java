/*
 * Pairs a video quality with an integer aspect ratio as an immutable key. It equals any
 * QualityRatioBase that has the same quality and ratio.
 */
package app.media;

import androidx.camera.video.Quality;

import java.util.Objects;

public final class QualityRatio extends QualityRatioTable.QualityRatioBase {

    public final Quality quality;
    public final int aspectRatio;

    public QualityRatio(Quality quality, int aspectRatio) {
        // Null is refused here, so equals, hashCode and toString can dereference quality without
        // checks.
        Objects.requireNonNull(quality, "Null quality");
        this.quality = quality;
        this.aspectRatio = aspectRatio;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof QualityRatioTable.QualityRatioBase) {
            QualityRatioTable.QualityRatioBase that = (QualityRatioTable.QualityRatioBase) o;
            // Compares through the other object's getters, so any QualityRatioBase implementation
            // with the same two values counts as equal.
            return this.quality.equals(that.getQuality())
                    && (this.aspectRatio == that.getAspectRatio());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes in quality and then ratio by multiplying by 1000003 and XOR-ing, so pairs that are
        // equal under equals hash alike.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.quality.hashCode();
        h$ *= 1000003;
        h$ ^= this.aspectRatio;
        return h$;
    }

    @Override
    public String toString() {
        return "QualityRatio{"
                + "quality=" + quality + ", "
                + "aspectRatio=" + aspectRatio
                + "}";
    }

    @Override
    public int getAspectRatio() {
        return aspectRatio;
    }

    @Override
    public Quality getQuality() {
        return quality;
    }

}
