/*
 * Provides a default matrix source and reads rotation from a Matrix.
 */
package app.measurement;

import android.graphics.Matrix;

import app.di.AppBindings.MatrixSource;

public final class MatrixUtils {
    public static final MatrixSource DEFAULT = new MatrixSource() {
    };

    /**
     * The rotation of matrix in degrees (clockwise on screen, as Matrix.setRotate takes it).
     */
    public static float getRotation(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        // Uses atan2 of skew-Y over scale-X; a 90-degree rotation has scale-X 0 and skew-Y 1,
        // which gives 90. Uniform scaling does not change the result.
        return (float) Math.toDegrees(Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X]));
    }
}
