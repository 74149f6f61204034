/*
 * A dialog button listener that applies the crop of the current EditCropState, closes the dialog
 * and returns the StateManager to STATE_NORMAL.
 */
package app.editor;

import android.content.DialogInterface;

import app.editor.state.EditCropState;
import app.editor.state.EditState;
import app.editor.state.StateManager;

/**
 * applies the crop, then returns to STATE_NORMAL
 */
public final class KeepCropClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        StateManager controller = this.controller;
        EditState current = controller.getCurrentState();
        // the crop runs while EditCropState is still current, before the switch; other states only
        // switch
        if (current instanceof EditCropState) {
            ((EditCropState) current).applyCrop();
        }
        // Dismissal waits until applyCrop returns, so the dialog stays on screen while the crop
        // runs on this thread.
        dialog.dismiss();
        controller.switchTo("STATE_NORMAL");
    }

    public KeepCropClickListener(StateManager controller) {
        this.controller = controller;
    }

    public final StateManager controller;
}
