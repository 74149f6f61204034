/*
 * Declares one method that returns a RectF.
 */
package app.draggable;

import android.graphics.RectF;

/**
 * Supplies a rectangle, such as the bounds a drag is limited to.
 */
public interface RectProvider {
    RectF getRect();
}
