/*
 * Holds one animator and starts it each time run is called; the constructor keeps only the
 * animator.
 */
package actions;

import android.animation.ObjectAnimator;
import android.content.Context;

import com.valtelin.client.component.fragment.CFCameraFragment2;

/**
 * The camera's long-press action: runs the shutter's sweep over the video time limit. The camera
 * screen binds no video use case, so nothing is recorded meanwhile.
 */
public final class TimedAction implements Runnable {
    public final ObjectAnimator animator;

    public TimedAction(CFCameraFragment2 fragment, Context context, ObjectAnimator animator, int kind) {
        this.animator = animator;
    }

    @Override
    public void run() {
        // Android animators only run on a thread with a Looper, so run must be called on such a
        // thread.
        animator.start();
    }
}
