package app.chip;

import android.widget.CompoundButton;

import app.chipaction.ChipAction;

import com.google.android.material.chip.Chip;

public final class ChipCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final Chip chip;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Field j is notified before listener i; either one may be unset and is then skipped.
        ChipAction<Chip> chipAction = chip.j;
        if (chipAction != null) {
            chipAction.onChipCheckedChanged();
        }
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.i;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(compoundButton, z);
        }
    }

    public ChipCheckListener(Chip chip) {
        this.chip = chip;
    }
}
