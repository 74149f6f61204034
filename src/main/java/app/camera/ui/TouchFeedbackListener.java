/*
 * Gives touch feedback that depends on mode. In mode 0 the view grows to 1.2x on press and returns
 * to normal size on release, and the animator is ended if it is still running. In other modes a
 * release clears the dragging flag, then settles and refreshes the draggable.
 */
package app.camera.ui;

import android.animation.ObjectAnimator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import app.ui.Draggable;

/**
 * mode 0 casts target to ObjectAnimator, and any other mode casts it to Draggable. Both return
 * false, so the view still gets its click and long-click handling.
 */
public final class TouchFeedbackListener implements View.OnTouchListener {

    public final Object target;

    public final int mode;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (mode) {
            case 0:
                {
                    ObjectAnimator animator = (ObjectAnimator) this.target;
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // Both scales animate over 100 ms, so the press shows as a 20%
                        // enlargement.
                        v.animate().scaleX(1.2f).setDuration(100).start();
                        v.animate().scaleY(1.2f).setDuration(100).start();
                    }
                    else if (event.getAction() == MotionEvent.ACTION_UP) {
                        Log.d("CFCameraFragment2", "up up up ");
                        v.animate().scaleX(1f).setDuration(100).start();
                        v.animate().scaleY(1f).setDuration(100).start();
                        // Ending the animator jumps it to its final value, so a release during the
                        // animation still completes it.
                        if (animator.isRunning()) {
                            animator.end();
                        }
                    }
                    return false;
                }
            default:
                {
                    Draggable navigator = (Draggable) this.target;
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (navigator.isDragging()) {
                            // dragging is cleared only when isDragging reported true, but settle
                            // and refreshState run on every release.
                            navigator.dragging = false;
                        }

                        navigator.settle();

                        navigator.refreshState();
                    }
                    return false;
                }
        }
    }
    public TouchFeedbackListener(final Object target, final int mode) {
        this.mode = mode;
        this.target = target;
    }
}
