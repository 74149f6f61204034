/*
 * A view click listener that marks its EraseMaskState's edits to be kept, then moves to a target
 * state chosen at construction.
 */
package app.editor.state;

import android.view.View;

public final class ApplyMaskClickListener implements View.OnClickListener {
    public final EraseMaskState state;
    public final EditState targetState;

    public ApplyMaskClickListener(EraseMaskState state, EditState targetState) {
        this.state = state;
        this.targetState = targetState;
    }

    @Override
    public final void onClick(View v) {
        // Set before goTo(), so that exit() copies the edited strokes to master instead of
        // discarding them.
        state.pendingMasterSwitch = true;
        // With a null target, the click only sets the flag and no state change is started.
        if (targetState != null) {
            targetState.goTo();
        }
    }
}
