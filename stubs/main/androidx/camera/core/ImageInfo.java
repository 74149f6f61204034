package androidx.camera.core;

import android.graphics.Matrix;

import androidx.camera.core.impl.TagBundle;

/** Stand-in for CameraX's ImageInfo (CameraX is not served here): the metadata of an image. */
public interface ImageInfo {
    TagBundle getTagBundle();

    long getTimestamp();

    int getRotationDegrees();

    Matrix getSensorToBufferTransformMatrix();
}
