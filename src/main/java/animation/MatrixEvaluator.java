/*
 * Lets an animator move a Matrix between two states by interpolating each of its nine entries in a
 * straight line.
 */
package animation;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

/**
 * Blends two matrices value by value; each call returns a new Matrix.
 */
public final class MatrixEvaluator implements TypeEvaluator<Matrix> {
    @Override
    public Matrix evaluate(float fraction, Matrix startValue, Matrix endValue) {
        float[] start = new float[9];
        float[] end = new float[9];
        startValue.getValues(start);
        endValue.getValues(end);
        for (int i = 0; i < 9; i++) {
            // Example: start 1, end 3 and fraction 0.5 give 2. The local start array is reused for
            // the result, so startValue itself is untouched.
            start[i] += (end[i] - start[i]) * fraction;
        }
        Matrix result = new Matrix();
        result.setValues(start);
        return result;
    }
}
