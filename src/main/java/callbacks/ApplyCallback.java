/*
 * A Runnable that logs the kind, shows the pipeline's drawable in the editor's photo view and
 * switches the edit state machine back to its normal state.
 */
package callbacks;

import android.util.Log;

import com.valtelin.client.cartoon.profile.PrEditorFragment;

/**
 * Runs on the main thread once the editor's inputs are applied through the whole graph (kind 2):
 * the photo view then shows the graph's result (original below, edited on top) and the editor
 * leaves its loading state.
 */
public final class ApplyCallback implements Runnable {
    public final PrEditorFragment fragment;
    public final int kind;

    public ApplyCallback(PrEditorFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // kind is only logged here; it does not change what runs.
        Log.d("PrEditorFragment", "applied " + kind);
        // The pipeline's drawable is read at run time, so it shows whatever the pipeline holds
        // when this runs.
        fragment.binding.prPhotoView.setImageDrawable(fragment.pipeline.getDrawable());
        fragment.editStateMachine.switchTo("STATE_NORMAL");
    }
}
