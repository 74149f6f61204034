/*
 * Passes drag steps to whichever crop handle the mask marks as touched.
 */
package draggable;

import android.view.MotionEvent;

import com.valtelin.client.lib.photoview.CropMaskView;

/**
 * Moves the handle the crop mask holds by each drag step and redraws the mask. Flings are ignored.
 */
public final class DragListener implements app.gesture.DragListener {
    public final CropMaskView view;

    public DragListener(CropMaskView view) {
        this.view = view;
    }

    @Override
    public void drag(MotionEvent event, float dx, float dy) {
        // With no handle touched, the drag does nothing and the mask is not redrawn.
        if (view.touchedHandle != null) {
            view.touchedHandle.drag(dx, dy);
            // invalidate schedules a redraw so the moved handle shows.
            view.invalidate();
        }
    }

    @Override
    public void fling(MotionEvent event, float velocityX, float velocityY) {
    }
}
