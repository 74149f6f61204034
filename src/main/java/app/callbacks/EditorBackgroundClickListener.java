/*
 * On click, logs an analytics event and switches the editor fragment's edit state machine to
 * STATE_EDIT_BG.
 */
package app.callbacks;

import android.view.View;

import app.measurement.Logger;

import com.valtelin.client.cartoon.profile.PrEditorFragment;

import java.util.Objects;

public final class EditorBackgroundClickListener implements View.OnClickListener {

    public final PrEditorFragment editorFragment;

    public EditorBackgroundClickListener(PrEditorFragment fragment) {
        this.editorFragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        PrEditorFragment fragment = this.editorFragment;
        // A null fragment fails here with NullPointerException before the event is logged.
        Objects.requireNonNull(fragment);
        Logger.logEvent("PrItemPreviewFragment_goto_edit_background");
        fragment.editStateMachine.switchTo("STATE_EDIT_BG");
    }
}
