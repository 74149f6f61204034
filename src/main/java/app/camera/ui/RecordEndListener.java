/*
 * When the animator it listens to ends, closes the given Recording and resets the fragment's sweep
 * view to 0 degrees, whether the animator ran to completion or was ended early.
 */
package app.camera.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;

import com.valtelin.client.component.fragment.CFCameraFragment;

import androidx.camera.video.Recording;

public final class RecordEndListener extends AnimatorListenerAdapter {
    public final CFCameraFragment fragment;
    public final Recording session;

    public RecordEndListener(CFCameraFragment fragment, Recording session) {
        this.fragment = fragment;
        this.session = session;
    }


    @Override
    public final void onAnimationEnd(Animator animator, boolean isReverse) {
        CFCameraFragment fragment = this.fragment;
        Recording session = this.session;

        Log.d("CFCameraFragment", "end");
        // Closing the Recording stops it, and the event listener passed when it was started
        // receives the finalize event.
        session.close();
        fragment.binding.sweepView.setSweepDegree(0.0F);
    }
}
