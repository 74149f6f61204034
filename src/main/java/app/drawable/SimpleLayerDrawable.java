/*
 * Stacks drawables in list order, each wrapped in a Layer that can be hidden, and draws every
 * non-null visible layer into a shared width-by-height area. updateSize copies that size from one
 * layer. It runs in the constructor but not after the public list or a layer's drawable changes,
 * so callers must call it themselves. Layers with no intrinsic size are stretched through their
 * bounds, layers of exactly the shared size are drawn as they are, and all others are scaled by a
 * matrix.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.util.ArrayList;

/*
 * Draws its layers scaled to the size of the first or the last layer.
 * */
public final class SimpleLayerDrawable extends Drawable {

    /**
     * A null drawable is allowed here and counts as size zero.
     */
    public static final class Layer {
        public Drawable drawable;
        public boolean visible;

        public Layer(Drawable drawable) {
            this.drawable = drawable;
            this.visible = true;
        }

        public int getHeight() {
            return drawable != null ? drawable.getIntrinsicHeight() : 0;
        }

        public int getWidth() {
            return drawable != null ? drawable.getIntrinsicWidth() : 0;
        }
    }

    public ArrayList<Layer> layers = new ArrayList<>();
    public int width = 0;
    public int height = 0;
    // 1: size taken from the first layer, 2: size taken from the last layer
    public int mode = 2;

    /**
     * Every entry, null included, becomes a visible layer, and the size is then taken from the
     * last one.
     */
    public SimpleLayerDrawable(Drawable[] layerDrawables) {
        Layer layer;
        for (int i = 0; i < layerDrawables.length; i++) {
            layer = new Layer(layerDrawables[i]);
            this.layers.add(layer);
        }
        mode = 2;

        updateSize();
    }

    /**
     * Only the upper limit is checked. A negative index reaches ArrayList.get and throws
     * IndexOutOfBoundsException there.
     */
    public void checkIndex(int index) {

        int totalLayers = this.layers.size();
        if (index >= totalLayers) {
            throw new IllegalStateException("index " + index + " out of range total layers: " + totalLayers);
        }
    }

    /**
     * Unhooks the drawable of the layer at index before it is replaced.
     */
    public void detachLayer(int index) {
        checkIndex(index);
        Drawable old = layers.get(index).drawable;
        if (old != null) {
            // Clearing the callback stops invalidation requests from the old drawable from
            // reaching its former host.
            old.setCallback(null);
        }
    }

    public void drawLayers(Canvas canvas) {
        Drawable childDrawable;
        // Target area for scaled layers, built once per draw from the current shared size.
        RectF dstRectf = new RectF(0, 0, width, height);
        for (Layer layer : layers) {
            childDrawable = layer.drawable;
            if (childDrawable == null) {
                continue;
            }

            Log.d(SimpleLayerDrawable.class.getSimpleName(), "child " + childDrawable);

            if (!layer.visible) {
                continue;
            }
            // A negative intrinsic size, such as the -1 that drawables without a natural size
            // report, means the layer is sized through its bounds to fill the whole area.
            if (layer.getHeight() < 0 || layer.getWidth() < 0) {
                layer.drawable.setBounds(new Rect(0, 0, width, height));
                layer.drawable.draw(canvas);
                continue;
            }

            Rect bounds;
            if (layer.getHeight() == height && layer.getWidth() == width) {

                Log.d(SimpleLayerDrawable.class.getSimpleName(), "draw layer size:" + layer.drawable.getIntrinsicWidth());

                bounds = new Rect(0, 0, layer.drawable.getIntrinsicWidth(), layer.drawable.getIntrinsicHeight());
                layer.drawable.setBounds(bounds);
                layer.drawable.draw(canvas);
                continue;
            }

            Matrix paddingMatrix = new Matrix();
            RectF srcRectf = new RectF(0, 0, layer.getWidth(), layer.getHeight());

            // Bounds stay at the layer's intrinsic size, and the matrix below maps that rectangle
            // onto the shared area. A 100x50 layer in a 200x200 area is scaled by 2 and by 4.
            bounds = new Rect(0, 0, layer.drawable.getIntrinsicWidth(), layer.drawable.getIntrinsicHeight());
            layer.drawable.setBounds(bounds);

            // setRectToRect returns false when the source rectangle is empty, as for a zero-width
            // layer, and that layer is then skipped with an error log.
            if (paddingMatrix.setRectToRect(srcRectf, dstRectf, Matrix.ScaleToFit.FILL)) {
                Log.d(SimpleLayerDrawable.class.getSimpleName(), "draw layer set bounds " + srcRectf + " target " + dstRectf);
                Log.d(SimpleLayerDrawable.class.getSimpleName(), "matrix:" + paddingMatrix);
                canvas.save();
                canvas.concat(paddingMatrix);
                layer.drawable.draw(canvas);
                canvas.restore();
            } else {
                Log.e(SimpleLayerDrawable.class.getSimpleName(), "map failed src:" + srcRectf + " dst:" + dstRectf);
            }

        }
    }

    public void updateSize() {

        // With no layers the previous size is kept, and a mode other than 1 or 2 also leaves it
        // unchanged.
        if (this.layers.size() < 1) {
            return;
        }
        if (this.mode == 1) {
            Layer layer = this.layers.get(0);
            width = layer.getWidth();
            height = layer.getHeight();
        } else if (this.mode == 2) {
            Layer layer = this.layers.get(layers.size() - 1);
            width = layer.getWidth();
            height = layer.getHeight();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.layers.size() < 1) {
            return;
        }

        // Both modes draw the same way; the mode only affects which layer updateSize measures.
        if (this.mode == 1) {
            drawLayers(canvas);
        } else if (this.mode == 2) {
            drawLayers(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    @Override
    public int getIntrinsicWidth() {
        return this.width;
    }

    @Override
    public int getIntrinsicHeight() {
        return this.height;
    }
}
