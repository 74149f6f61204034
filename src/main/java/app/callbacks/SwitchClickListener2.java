package app.callbacks;

import android.view.View;

import app.measurement.Logger;

import com.valtelin.client.cartoon.profile.PrEditorFragment;
import com.valtelin.client.cartoon.profile.PrThemeAppsFragment;
import com.google.android.material.datepicker.MaterialDatePicker;

import java.util.Objects;

/**
 * One listener serves three targets. The type picks the cast, so each type must be paired with the
 * matching fragment or picker.
 */
public final /* synthetic */ class SwitchClickListener2 implements View.OnClickListener {
    public final /* synthetic */ int type;

    public final /* synthetic */ androidx.fragment.app.n_2 target;

    public /* synthetic */ SwitchClickListener2(androidx.fragment.app.n_2 target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                PrEditorFragment editor = (PrEditorFragment) this.target;
                int i = PrEditorFragment.defaultIndex;
                Objects.requireNonNull(editor);
                // Logs first, then moves the editor into mask editing.
                Logger.logEvent("PrItemPreviewFragment_goto_edit_mask");
                editor.editStateMachine.setState("STATE_EDIT_MASK");
                return;
            // Closing is signalled by writing EVENT_CLOSE into the theme app model's saved state.
            case 1:
                ((PrThemeAppsFragment) this.target).themeAppModel.savedState.set("ShowThemeAppModel.KEY_EVENT", "EVENT_CLOSE");
                return;
            default:
                // Any type other than 0 or 1 must carry a MaterialDatePicker.
                MaterialDatePicker picker = (MaterialDatePicker) this.target;
                picker.d1.setEnabled(picker.C0().F());
                picker.b1.toggle();
                // flip the input mode between 0 and 1
                int inputMode = picker.U0;
                picker.U0 = inputMode == 1 ? 0 : 1;
                picker.I0(picker.b1);
                picker.G0();
                return;
        }
    }
}
