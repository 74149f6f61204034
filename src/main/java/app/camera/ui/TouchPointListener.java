/*
 * Stores the latest touch coordinates in point[0] and point[1] for code that shares the array, and
 * returns false so the view still handles the event. point must have a length of at least 2.
 */
package app.camera.ui;

import android.view.MotionEvent;
import android.view.View;

public final class TouchPointListener implements View.OnTouchListener {
    public final float[] point;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        point[0] = event.getX();
        point[1] = event.getY();
        return false;
    }
    public TouchPointListener(final float[] point) {
        this.point = point;
    }
}
