/*
 * A callback that a photo view asks before panning, once for each step of a drag.
 */
package touch;

/**
 * Gets a drag on a photo view first: (x, y) is the touch point and (dx, dy) the move since the last
 * one. Returning true consumes it, so the view does not pan.
 */
public interface TouchHandler {
    boolean handleTouch(float x, float y, float dx, float dy);
}
