/*
 * A dialog button listener that dismisses the dialog, clears pendingMasterSwitch when the current
 * state is an EraseMaskState, and then switches to STATE_NORMAL. It is the counterpart of
 * KeepMaskClickListener, which sets the same flag.
 */
package app.editor;

import android.content.DialogInterface;

import app.editor.state.EditState;
import app.editor.state.EraseMaskState;
import app.editor.state.StateManager;

/**
 * clears the pending switch flag on the state being left, then returns to STATE_NORMAL
 */
public final class DiscardMaskClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        StateManager controller = this.controller;
        dialog.dismiss();
        // The current state is read after dismiss but before switchTo, so it is still the state
        // being left.
        EditState current = controller.getCurrentState();
        // only an EraseMaskState carries the flag; any other state still switches to STATE_NORMAL
        if (current instanceof EraseMaskState) {
            ((EraseMaskState) current).pendingMasterSwitch = false;
        }
        controller.switchTo("STATE_NORMAL");
    }

    public DiscardMaskClickListener(StateManager controller) {
        this.controller = controller;
    }

    public final StateManager controller;
}
