/*
 * Sets the crop mask's outline from the observed shape code. Code 1 gives an oval, any other
 * non-null code gives a rectangle, and null leaves the mask as it was.
 */
package app.callbacks;

import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;

import androidx.lifecycle.Observer;

import com.valtelin.client.cartoon.profile.PrEditorFragment;

public final class ShapeObserver implements Observer<Integer> {
    public final PrEditorFragment fragment;

    public ShapeObserver(PrEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Integer shape) {
        if (shape != null) {
            // The null check above keeps the unboxing in this comparison from throwing.
            if (shape == 1) {
                fragment.binding.prCropControlsCanvas.cropMask.setShape(new OvalShape());
            } else {
                fragment.binding.prCropControlsCanvas.cropMask.setShape(new RectShape());
            }
        }
    }
}
