/*
 * Callback for the moves and flings of a drag gesture.
 */
package app.gesture;

import android.view.MotionEvent;

/**
 * Receives the moves and flings a DragGestureDetector recognizes.
 */
public interface DragListener {
    /**
     * dx and dy are the movement reported for this move event.
     */
    void drag(MotionEvent event, float dx, float dy);

    void fling(MotionEvent event, float velocityX, float velocityY);
}
