/*
 * Handles a dialog button press with one of two exits, chosen by kind when the listener is built:
 * leaving the current screen, or leaving the editor's current state.
 */
package app.callbacks;

import android.content.DialogInterface;

import androidx.navigation.fragment.NavHostFragment;

import com.valtelin.client.cartoon.profile.RequestingFragment;

import app.editor.state.EditBackgroundState;
import app.editor.state.EditState;
import app.editor.state.StateManager;

/**
 * Kind 0 needs target to be a RequestingFragment and pops it off the back stack. Any other kind needs a StateManager.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (kind) {
            case 0: {
                RequestingFragment fragment = (RequestingFragment) target;
                NavHostFragment.findNavController(fragment).popBackStack();
                return;
            }
            default: {
                StateManager stateManager = (StateManager) target;
                // Only this branch dismisses the dialog itself; kind 0 leaves dismissal to the
                // dialog.
                dialogInterface.dismiss();
                EditState state = stateManager.getCurrentState();
                if (state instanceof EditBackgroundState) {//退出编辑模式
                    ((EditBackgroundState) state).confirmed = false;
                }
                // confirmed is cleared before this switch, so it already reads false when the
                // manager leaves the background state.
                stateManager.switchTo("STATE_NORMAL");
                return;
            }
        }
    }
}
