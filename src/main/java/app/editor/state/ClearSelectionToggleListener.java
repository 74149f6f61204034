/*
 * A single shared toggle-group listener. Whenever a button becomes checked, it clears every
 * checked button in that group. The uncheck callbacks that follow are ignored because isChecked is
 * false.
 */
package app.editor.state;

import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Objects;

public final class ClearSelectionToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public static final ClearSelectionToggleListener INSTANCE = new ClearSelectionToggleListener();

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        if (isChecked) {
            Objects.requireNonNull(group);
            group.clearChecked();
        }
    }
}
