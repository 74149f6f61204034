/*
 * A dialog button listener that sets pendingMasterSwitch on the current EraseMaskState, the same
 * flag ApplyMaskClickListener sets, then dismisses the dialog and switches to STATE_NORMAL.
 * DiscardMaskClickListener is the counterpart that clears this flag.
 */
package app.editor;

import android.content.DialogInterface;

import app.editor.state.EditState;
import app.editor.state.EraseMaskState;
import app.editor.state.StateManager;

/**
 * sets the pending switch flag on the state being left, then returns to STATE_NORMAL
 */
public final class KeepMaskClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        StateManager controller = this.controller;
        EditState current = controller.getCurrentState();
        // written before switchTo, while the EraseMaskState is still current; other states skip it
        if (current instanceof EraseMaskState) {
            ((EraseMaskState) current).pendingMasterSwitch = true;
        }
        // Unlike the discard listener, dismissal here follows the flag write.
        dialog.dismiss();
        controller.switchTo("STATE_NORMAL");
    }

    public KeepMaskClickListener(StateManager controller) {
        this.controller = controller;
    }

    public final StateManager controller;
}
