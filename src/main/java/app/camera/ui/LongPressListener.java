/*
 * On a long press, logs whether the animator is running and runs the given action. Returning true
 * consumes the press, so no click follows it.
 */
package app.camera.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.util.Log;
import android.view.View;

public final class LongPressListener implements View.OnLongClickListener {
    public final ObjectAnimator animator;
    public final Runnable action;

    public LongPressListener(ObjectAnimator animator, Runnable action) {
        this.animator = animator;
        this.action = action;
    }


    @Override
    public final boolean onLongClick(View view) {
        Animator animator = this.animator;
        Runnable action = this.action;

        Log.d("CFCameraFragment", "long click "+ animator.isRunning());
        // The action runs on every long press, whether or not the animator is already running.
        action.run();
        return true;
    }
}
