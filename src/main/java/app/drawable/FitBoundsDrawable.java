/*
 * Draws a wrapped drawable stretched into a given rectangle and clipped to a fixed width and
 * height. Both are placed relative to this drawable's own top-left bound. The reported intrinsic
 * size is that width and height truncated to int.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

public final class FitBoundsDrawable extends DrawableWrapper {

    public Matrix.ScaleToFit scaleType = Matrix.ScaleToFit.FILL;
    public float width;
    public float height;
    public RectF bounds;

    public FitBoundsDrawable(Drawable drawable, RectF bounds, float width, float height) {
        super(drawable);
        this.bounds = bounds;
        this.width = width;
        this.height = height;
    }

    @Override
    public void draw(Canvas canvas) {
        Drawable drawable = getDrawable();
        Rect drawableBounds = getBounds();

        RectF realBounds = new RectF(drawable.getBounds());
        // All-zero bounds mean none were set, so the intrinsic size serves as the source rectangle
        // instead.
        if (realBounds.bottom == 0 && realBounds.top == 0 && realBounds.right == 0 && realBounds.left == 0) {
            realBounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }

        RectF target = new RectF(bounds);
        target.offset(drawableBounds.left, drawableBounds.top);

        RectF clip = new RectF(0, 0, this.width, this.height);
        clip.offset(drawableBounds.left, drawableBounds.top);

        Matrix matrix = new Matrix();
        // FILL scales each axis on its own. A 100x50 source mapped into a 200x200 target is scaled
        // by 2 horizontally and by 4 vertically.
        matrix.setRectToRect(realBounds, target, scaleType);

        canvas.save();
        canvas.clipRect(clip);
        canvas.concat(matrix);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) height;
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) width;
    }
}
