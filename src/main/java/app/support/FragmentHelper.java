/*
 * Supplies a face detector whose detectLandmarks returns one landmark array per face found in the
 * bitmap, and may throw.
 */
package app.support;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Face detector a pick-photo host hands out: one double[21] per face (see app.retina.RetinaFace).
 */
public interface FragmentHelper {
    double[][] detectLandmarks(Context context, Bitmap bitmap) throws Exception;
}
