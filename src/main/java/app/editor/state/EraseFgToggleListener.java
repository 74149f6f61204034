/*
 * Maps mode-group checks onto the state's eraseBackground flag: the erase-background id sets it,
 * the erase-foreground id clears it, and unchecks are ignored. EraseMaskState.setManager adds it
 * to the same group as EraseBgToggleListener.
 */
package app.editor.state;

import com.valtelin.client.cartoon.profile.p3d.R;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Objects;

public final class EraseFgToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final EraseMaskState state;

    public EraseFgToggleListener(EraseMaskState state) {
        this.state = state;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {

        EraseMaskState state = this.state;
        // A null state fails here with a NullPointerException, even on unchecks.
        Objects.requireNonNull(state);
        if (isChecked) {
            if (checkedId == R.id.toon_erase_bg) {
                state.eraseBackground = true;
            } else if (checkedId == R.id.toon_erase_fg) {
                state.eraseBackground = false;
            }
        }
    }
}
