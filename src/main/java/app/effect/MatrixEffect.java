/*
 * Applies a crop transform stored in the crop model to its input, producing a CropDrawable.
 */
package app.effect;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.SizeF;

import app.drawable.CropDrawable;
import effect.graph.DrawableNode;
import models.CropEffectModel;

public final class MatrixEffect extends DrawableNode {
    public CropEffectModel model;

    public MatrixEffect(String input1, CropEffectModel model) {
        super(model.nodes);
        this.model = model;
    }

    @Override
    public final Drawable createDrawable() {
        Drawable input = getSourceDrawable("KEY_INPUT");
        if(input == null) {
            return null;
        }

        // The array packs a 3x3 matrix in indices 0-8 and the input width and height in 9 and 10,
        // so it needs at least 11 entries.
        float[] values = model.getValues().getValue();
        Matrix matrix = new Matrix();
        SizeF inputSize = new SizeF(values[9], values[10]);
        // Matrix.setValues reads only the first nine entries, so the size entries do not disturb
        // the transform.
        matrix.setValues(values);
        return new CropDrawable(input, matrix, inputSize);
    }
}
