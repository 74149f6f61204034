/*
 * Two rectangle helpers for placing content: one fits a rectangle inside another keeping its
 * shape, the other turns fractional coordinates into absolute ones.
 */
package geometry;

import android.graphics.Matrix;
import android.graphics.RectF;

public final class RectFitUtils {
    /**
     * src scaled, keeping its aspect ratio, to the largest size that fits in dst, centred there.
     */
    public static RectF centerInside(RectF src, RectF dst) {
        Matrix matrix = new Matrix();
        // Fitting 200x100 into (0, 0, 100, 100) scales by 0.5 to 100x50 and centres it, giving (0,
        // 25, 100, 75).
        matrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        RectF result = new RectF();
        matrix.mapRect(result, src);
        return result;
    }

    /**
     * relative holds fractions of parent: (0.25, 0.25, 0.75, 0.75) in (100, 200, 500, 600) gives
     * (200, 300, 400, 500).
     */
    public static RectF fromRelative(RectF relative, RectF parent) {
        return new RectF(parent.left + relative.left * parent.width(), parent.top + relative.top * parent.height(),
                parent.left + relative.right * parent.width(), parent.top + relative.bottom * parent.height());
    }
}
