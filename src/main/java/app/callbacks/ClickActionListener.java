/*
 * Toggles a boolean LiveData on every click. setValue notifies its observers at once, on the main
 * thread where clicks arrive.
 */
package app.callbacks;

import android.view.View;

import com.valtelin.client.cartoon.profile.PrItemPreviewFragment;

/**
 * The compare button of the item preview: each click flips the fragment's comparing flag, which
 * ResultObserver kind 0 observes.
 */
public final class ClickActionListener implements View.OnClickListener {
    public final PrItemPreviewFragment fragment;
    public final int kind;

    public ClickActionListener(PrItemPreviewFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // The flag starts as false, so it never unboxes null.
        boolean on = fragment.comparing.getValue();
        // setValue rather than postValue, so the new state is already stored when the next click
        // reads it.
        fragment.comparing.setValue(!on);
    }
}
