/*
 * Stores the latest touch coordinates, in the touched view's own coordinate space, into index 0
 * (x) and index 1 (y) of a shared array on every touch event. Returning false lets the view's
 * click handling run as usual.
 */
package app.camera.ui;

import android.view.MotionEvent;
import android.view.View;

public final class TouchPointRecorder implements View.OnTouchListener {
    public final float[] touchPoint;

    public TouchPointRecorder(float[] touchPoint) {
        this.touchPoint = touchPoint;
    }


    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        float[] touchPoint = this.touchPoint;

        // The array needs at least two elements, or this throws ArrayIndexOutOfBoundsException.
        touchPoint[0] = motionEvent.getX();
        touchPoint[1] = motionEvent.getY();
        return false;
    }
}
