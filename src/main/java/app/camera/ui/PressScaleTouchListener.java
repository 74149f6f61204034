/*
 * Gives a pressed view feedback by scaling it to 1.2 on touch down and back to 1.0 on release,
 * each over 100 ms. On release it also ends the shared animator if it is still running. Returning
 * false leaves the view's own click and long-click handling in place.
 */
package app.camera.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public final class PressScaleTouchListener implements View.OnTouchListener {
    public final ObjectAnimator animator;

    public PressScaleTouchListener(ObjectAnimator animator) {
        this.animator = animator;
    }


    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Animator animator = this.animator;

        // Only ACTION_DOWN and ACTION_UP are handled; other actions change neither the scale nor
        // the animator.
        switch (motionEvent.getAction()){
            case MotionEvent.ACTION_DOWN:

                view.animate().scaleX(1.2F).setDuration(100L).start();
                view.animate().scaleY(1.2F).setDuration(100L).start();
                break;
            case MotionEvent.ACTION_UP:
                Log.d("CFCameraFragment","up up up ");
                view.animate().scaleX(1.0F).setDuration(100L).start();
                view.animate().scaleY(1.0F).setDuration(100L).start();
                if (animator.isRunning()){
                    // end() jumps the animator to its final value and calls its end listeners at
                    // once, so any listener attached to it runs here.
                    animator.end();
                }
                break;
        }
        return false;
    }
}
