/*
 * Gives a view's own area as a rectangle in its own coordinates.
 */
package draggable;

import android.graphics.RectF;
import android.view.View;

import app.draggable.RectProvider;

/**
 * The view's own area, (0, 0, width, height), read anew on every call.
 */
public final class ContainerBounds implements RectProvider {
    public final View view;

    public ContainerBounds(View view) {
        this.view = view;
    }

    @Override
    public RectF getRect() {
        // A new RectF is built on each call, so callers may change it freely. Before layout, width
        // and height are 0 and the rectangle is empty.
        return new RectF(0, 0, view.getWidth(), view.getHeight());
    }
}
