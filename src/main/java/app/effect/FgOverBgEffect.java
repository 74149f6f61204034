/*
 * Stacks a foreground input over a background input in a new two-layer drawable on each
 * createDrawable call.
 */
package app.effect;

import android.graphics.drawable.Drawable;
import android.util.Log;

import app.drawable.SimpleLayerDrawable;
import effect.graph.DrawableNode;

public final class FgOverBgEffect extends DrawableNode {

    public FgOverBgEffect() {
        super(null);
    }

    @Override
    public final Drawable createDrawable() {
        Drawable fgDrawable = getSourceDrawable("KEY_INPUT_FG_FOR_FGOBG");
        Drawable bgDrawable = getSourceDrawable("KEY_INPUT_BG_FOR_FGOBG");

        // Both inputs are dereferenced here, so both must be connected and non-null or this throws
        // NullPointerException.
        Log.d("FgOverBgEffect","fg w:"+fgDrawable.getIntrinsicWidth()+" h:"+fgDrawable.getIntrinsicHeight() + " bounds:"+fgDrawable.getBounds());
        Log.d("FgOverBgEffect","bg w:"+bgDrawable.getIntrinsicWidth()+" h:"+bgDrawable.getIntrinsicHeight() + " bounds:"+bgDrawable.getBounds());

        // Background goes at index 0 and foreground at index 1.
        Drawable[] drawables = new Drawable[]{bgDrawable, fgDrawable};

        return new SimpleLayerDrawable(drawables);
    }
}
