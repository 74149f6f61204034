/*
 * Logs whether the animator is running, runs the action, and returns true. Returning true consumes
 * the long press, so no click follows it.
 */
package app.camera.ui;

import android.animation.ObjectAnimator;
import android.util.Log;
import android.view.View;

public final class LongPressListener2 implements View.OnLongClickListener {
    public final ObjectAnimator animator;

    public final Runnable action;

    @Override
    public final boolean onLongClick(View v) {
        Log.d("CFCameraFragment2", "long click " + animator.isRunning());
        action.run();
        return true;
    }

    public LongPressListener2(final ObjectAnimator animator, final Runnable action) {
        this.animator = animator;
        this.action = action;
    }
}
