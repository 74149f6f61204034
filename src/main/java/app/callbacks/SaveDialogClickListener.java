/*
 * Dialog button handler that dismisses the dialog, logs an event and opens a save sheet. The sheet
 * is built from the editor pipeline's current drawable and shown in the editor's child fragment
 * manager. The button index is ignored.
 */
package app.callbacks;

import android.content.DialogInterface;

import app.measurement.Logger;
import app.camera.ui.SaveMediaSheet;

import com.valtelin.client.cartoon.profile.PrEditorFragment;

import java.util.Objects;

public final class SaveDialogClickListener implements DialogInterface.OnClickListener {
    public final PrEditorFragment editor;

    public SaveDialogClickListener(PrEditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Objects.requireNonNull(editor);
        // The dialog is dismissed before the sheet is shown.
        dialogInterface.dismiss();
        Logger.logEvent("PrItemPreviewFragment_backpress_showSave");
        SaveMediaSheet.fromDrawable(editor.pipeline.getDrawable()).show(editor.getChildFragmentManager(), "save");
    }
}
