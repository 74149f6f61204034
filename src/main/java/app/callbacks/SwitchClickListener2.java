/*
 * Click handler for a mask-edit or close action. Type 0 logs an event and switches the editor's
 * state machine to STATE_EDIT_MASK. Type 1 writes a close event into the theme apps fragment's
 * saved state. Other type values do nothing.
 */
package app.callbacks;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.measurement.Logger;

import com.valtelin.client.cartoon.profile.PrEditorFragment;
import com.valtelin.client.cartoon.profile.PrThemeAppsFragment;

import java.util.Objects;

/**
 * One listener serves two targets. The type picks the cast, so each type must be paired with the
 * matching fragment.
 */
public final class SwitchClickListener2 implements View.OnClickListener {
    public final int type;

    public final Fragment target;

    public SwitchClickListener2(Fragment target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                PrEditorFragment editor = (PrEditorFragment) this.target;
                Objects.requireNonNull(editor);
                Logger.logEvent("PrItemPreviewFragment_goto_edit_mask");
                editor.editStateMachine.switchTo("STATE_EDIT_MASK");
                return;
            case 1:
                ((PrThemeAppsFragment) this.target).themeAppModel.savedState.set("ShowThemeAppModel.KEY_EVENT", "EVENT_CLOSE");
                return;
        }
    }
}
