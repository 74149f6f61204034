/*
 * Click handler for the crop editor's apply button. It writes the current crop into the model
 * through applyCrop, then moves to the target state if one was given.
 */
package app.editor.state;

import android.view.View;

public final class EditCropClickListener implements View.OnClickListener {
    public final EditCropState state;
    public final EditState targetState;

    @Override
    public final void onClick(View v) {
        state.applyCrop();
        if (targetState != null) {
            targetState.goTo();
        }
    }

    public EditCropClickListener(EditCropState state, EditState targetState) {
        this.state = state;
        this.targetState = targetState;
    }
}
