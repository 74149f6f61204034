/*
 * Handles the discard choice of the editor's leave dialog: it closes the dialog, logs the event,
 * pops the editor off the navigation back stack and then turns off the editor's back press
 * handling.
 */
package app.callbacks;

import android.content.DialogInterface;

import androidx.navigation.fragment.NavHostFragment;

import app.measurement.Logger;

import com.valtelin.client.cartoon.profile.PrEditorFragment;

/**
 * Discards the editor's changes: closes the dialog and leaves the editor.
 */
public final class EditorDiscardListener implements DialogInterface.OnClickListener {
    public final PrEditorFragment editor;

    public EditorDiscardListener(PrEditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Logger.logEvent("PrItemPreviewFragment_backpress_discard");
        NavHostFragment.findNavController(editor).popBackStack();
        // Done after the pop so the editor's own back handling no longer catches back presses
        // while it is being left.
        editor.backPressCallback.setEnabled(false);
    }
}
