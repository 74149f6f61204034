/*
 * A dialog button listener that dismisses the dialog and switches its StateManager to
 * STATE_NORMAL. It changes nothing on the current state, whereas KeepCropClickListener applies the
 * crop first.
 */
package app.editor;

import android.content.DialogInterface;

import app.editor.state.StateManager;

/**
 * dismisses the dialog, then returns the controller to STATE_NORMAL without changing the state
 * being left
 */
public final class DiscardCropClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        StateManager controller = this.controller;
        dialog.dismiss();
        controller.switchTo("STATE_NORMAL");
    }

    public DiscardCropClickListener(StateManager controller) {
        this.controller = controller;
    }

    public final StateManager controller;
}
