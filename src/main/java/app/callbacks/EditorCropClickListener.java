/*
 * On click, logs an analytics event and moves the editor fragment's edit state machine into
 * STATE_EDIT_CROP.
 */
package app.callbacks;

import android.view.View;

import app.measurement.Logger;

import com.valtelin.client.cartoon.profile.PrEditorFragment;

import java.util.Objects;

public final class EditorCropClickListener implements View.OnClickListener {

    public final PrEditorFragment editorFragment;

    public EditorCropClickListener(PrEditorFragment fragment) {
        this.editorFragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        PrEditorFragment fragment = this.editorFragment;
        // A null fragment fails here with NullPointerException, before anything is logged.
        Objects.requireNonNull(fragment);
        Logger.logEvent("PrItemPreviewFragment_edit_crop");
        fragment.editStateMachine.switchTo("STATE_EDIT_CROP");
    }
}
