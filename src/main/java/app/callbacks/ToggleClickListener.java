package app.callbacks;

import android.view.View;

import com.valtelin.client.cartoon.profile.PrListPreviewFragment;

import navigation.Closable;

public final class ToggleClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ToggleClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                PrListPreviewFragment fragment = (PrListPreviewFragment) target;

                // comparing must hold a value before the first click, because null throws on
                // unboxing. Each click flips it.
                boolean on = fragment.styleAdapter.comparing.getValue();
                fragment.styleAdapter.comparing.setValue(!on);
                break;
            // Any other kind closes the navigator.
            default:
                ((Closable) target).close();
                break;
        }
    }
}
