/*
 * Collects a variable number of indexed inputs into one persistent layered drawable. The holder is
 * created once with the origin drawable as layer 0, and createDrawable updates its layers in place
 * rather than building a new drawable.
 */
package app.effect;

import android.graphics.drawable.Drawable;
import android.util.Log;

import app.drawable.SimpleLayerDrawable;
import effect.graph.DrawableNode;

import java.util.ArrayList;
import java.util.List;

public final class DrawableHolderEffect extends DrawableNode {

    public SimpleLayerDrawable holder;
    /**
     * Highest index passed to setInputAt; -1 means no holder inputs, so createDrawable leaves the
     * layers untouched.
     */
    public int maxIndex;

    public DrawableHolderEffect(Drawable originInput) {
        super(null);
        this.maxIndex = -1;
        holder = new SimpleLayerDrawable(new Drawable[]{originInput});
    }

    @Override
    public final Drawable createDrawable() {

        Log.d("DrawableHolderEffect2", "before apply final");
        List<Drawable> drawables = new ArrayList<>();
        // Unconnected or null indices are skipped, so later inputs shift down. For example, inputs
        // at 0 and 2 with 1 empty fill layers 0 and 1.
        for (int i = 0; i <= maxIndex; i++) {
            Drawable input = getSourceDrawable("KEY_INPUT_FOR_HOLDER_" + i);
            if(input != null) {
                drawables.add(input);
            }
        }
        Drawable[] drawableArray = drawables.toArray(new Drawable[]{});
        for (int i = 0; i < drawableArray.length; i++) {
            Drawable drawable = drawableArray[i];
            Log.d("DrawableHolderEffect2", "input "+i + " " + drawable);
            // Layers past the current count are appended. Layers beyond the input count are never
            // removed, so they keep their old drawables.
            if(i >= holder.layers.size()) {
                holder.layers.add(new SimpleLayerDrawable.Layer(drawable));
                holder.updateSize();
            } else {
                // The old drawable is detached before the layer slot is reassigned.
                holder.detachLayer(i);
                holder.layers.get(i).drawable = drawable;
                holder.updateSize();
            }
        }
        Log.d("DrawableHolderEffect2", "holder drawable w:"+ holder.width + " h:" +holder.height + " output:" + holder);

        return holder;
    }

    @Override
    public final Drawable getDrawable() {
        // Returns the same holder instance even before createDrawable has filled it.
        return holder;
    }

    public final void setInputAt(int index, DrawableNode node) {
        connect("KEY_INPUT_FOR_HOLDER_" + index, node);
        // Raising maxIndex here is what makes createDrawable look at this index.
        if(index > maxIndex) {
            maxIndex = index;
        }
    }
}
