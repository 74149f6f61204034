/*
 * Declares a hit test for a touch point and a drag by x and y deltas.
 */
package app.draggable;

/**
 * One grip of a DraggableRect: hitTest tells whether a touch grabs it, drag moves it.
 */
public interface DragHandle {
    boolean hitTest(float x, float y);

    void drag(float dx, float dy);
}
