/*
 * A dialog button listener that sets confirmed on the current EditBackgroundState, then dismisses
 * the dialog and switches the StateManager to STATE_NORMAL.
 */
package app.editor;

import android.content.DialogInterface;

import app.editor.state.EditBackgroundState;
import app.editor.state.EditState;
import app.editor.state.StateManager;

/**
 * marks the background edit confirmed, then returns to STATE_NORMAL
 */
public final class KeepBackgroundClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        StateManager controller = this.controller;
        EditState current = controller.getCurrentState();
        // confirmed is set before switchTo, while the EditBackgroundState is still current; other
        // states skip it
        if (current instanceof EditBackgroundState) {
            ((EditBackgroundState) current).confirmed = true;
        }
        // Dismissal comes after the flag is written but before switchTo, whereas the Discard
        // listeners dismiss before reading any state.
        dialog.dismiss();
        controller.switchTo("STATE_NORMAL");
    }

    public KeepBackgroundClickListener(StateManager controller) {
        this.controller = controller;
    }

    public final StateManager controller;
}
