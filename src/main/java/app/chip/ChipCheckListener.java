package app.chip;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.google.android.material.internal.MaterialCheckable;

import java.lang.reflect.Field;

public final class ChipCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final Chip chip;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The internal listener is notified before the public one; either may be unset and is then
        // skipped.
        MaterialCheckable.OnCheckedChangeListener<Chip> chipAction = (MaterialCheckable.OnCheckedChangeListener<Chip>) chipField("onCheckedChangeListenerInternal");
        if (chipAction != null) {
            chipAction.onCheckedChanged(chip, isChecked);
        }
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = (CompoundButton.OnCheckedChangeListener) chipField("onCheckedChangeListener");
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(compoundButton, isChecked);
        }
    }

    public ChipCheckListener(Chip chip) {
        this.chip = chip;
    }

    // The chip keeps both listeners in private fields; one its version lacks reads as unset.
    private Object chipField(String name) {
        try {
            Field field = Chip.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(chip);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
