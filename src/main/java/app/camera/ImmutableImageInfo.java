/*
 * Holds the tag bundle, timestamp, rotation and sensor-to-buffer matrix of one captured image as
 * final fields and returns them through the ImageInfo getters. Equality and hashing use all four
 * values.
 */
package app.camera;

import android.graphics.Matrix;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.impl.TagBundle;

import java.util.Objects;

/**
 * An immutable class for capturing image information.
 */
public final class ImmutableImageInfo implements ImageInfo {
    public final TagBundle tagBundle;
    public final long timestamp;
    public final int rotationDegrees;
    /**
     * Stored by reference, so later changes to the caller's Matrix show through this object.
     */
    public final Matrix sensorToBufferTransformMatrix;

    public ImmutableImageInfo(TagBundle tagBundle,
            long timestamp,
            int rotationDegrees,
            Matrix sensorToBufferTransformMatrix) {
        // Both object fields are rejected when null, so equals, hashCode and toString can
        // dereference them without checks; timestamp and rotation are primitives and need none.
        Objects.requireNonNull(tagBundle, "Null tagBundle");
        this.tagBundle = tagBundle;
        this.timestamp = timestamp;
        this.rotationDegrees = rotationDegrees;
        Objects.requireNonNull(sensorToBufferTransformMatrix, "Null sensorToBufferTransformMatrix");
        this.sensorToBufferTransformMatrix = sensorToBufferTransformMatrix;
    }

    @Override
    public TagBundle getTagBundle() {
        return tagBundle;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public int getRotationDegrees() {
        return rotationDegrees;
    }

    @Override
    public Matrix getSensorToBufferTransformMatrix() {
        return sensorToBufferTransformMatrix;
    }

    @Override
    public String toString() {
        return "ImmutableImageInfo{" + "tagBundle=" + tagBundle + ", " + "timestamp=" + timestamp + ", " + "rotationDegrees=" + rotationDegrees + ", " + "sensorToBufferTransformMatrix=" + sensorToBufferTransformMatrix + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Matches any ImageInfo through its getters, not only this class, so equality rests on the
        // four values rather than the implementing type.
        if (o instanceof ImageInfo) {
            ImageInfo that = (ImageInfo) o;
            return tagBundle.equals(that.getTagBundle()) && timestamp == that.getTimestamp() && rotationDegrees == that.getRotationDegrees() && sensorToBufferTransformMatrix.equals(that.getSensorToBufferTransformMatrix());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        // Each field is mixed in by multiplying the running value by 1000003 and XORing the
        // field's hash, so the order of fields changes the result.
        h$ *= 1000003;
        h$ ^= tagBundle.hashCode();
        h$ *= 1000003;
        // Folds the 64-bit timestamp into 32 bits by XORing its high and low halves; for
        // 0x100000002 the high half is 1 and the low half 2, giving 3.
        h$ ^= (int) ((timestamp >>> 32) ^ timestamp);
        h$ *= 1000003;
        h$ ^= rotationDegrees;
        h$ *= 1000003;
        h$ ^= sensorToBufferTransformMatrix.hashCode();
        return h$;
    }
}
