/*
 * Click handler for the background editor's apply button. It sets the state's confirmed flag, so
 * that state's exit stores the placement, and then switches to the target state when one was
 * given.
 */
package app.editor.state;

import android.view.View;

public final class ApplyBackgroundClickListener implements View.OnClickListener {
    public final EditBackgroundState state;
    public final EditState targetState;

    public ApplyBackgroundClickListener(EditBackgroundState state, EditState targetState) {
        this.state = state;
        this.targetState = targetState;
    }

    @Override
    public final void onClick(View v) {
        state.confirmed = true;
        if (targetState != null){
            targetState.goTo();
        }
    }
}
