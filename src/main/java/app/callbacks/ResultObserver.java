/*
 * Picks one of two unrelated observers by kind, casting owner per branch, so each kind must be
 * paired with its owner type: 1 with a PrPreferenceModel, anything else with a
 * PrItemPreviewFragment.
 */
package app.callbacks;

import android.util.Log;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valtelin.client.cartoon.profile.PrItemPreviewFragment;
import com.valtelin.client.cartoon.profile.gson.ThemeAppsConfig;

/**
 * Kind 1 parses the theme apps JSON into the PrPreferenceModel's themeAppsConfig. Kind 0 is the
 * comparing observer of PrItemPreviewFragment.
 */
public final class ResultObserver implements Observer<Object> {
    public final Object owner;
    public final int kind;

    public ResultObserver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        // Every kind other than 1 takes the compare branch.
        if (kind == 1) {
            PrPreferenceModel model = (PrPreferenceModel) owner;
            try {
                // A null text makes Gson return null, which is published as a null config.
                // Malformed JSON throws, is logged, and leaves the config as it was.
                model.themeAppsConfig.setValue(new Gson().fromJson((String) value, ThemeAppsConfig.class));
            } catch (Throwable e) {
                Log.e("PrPreferenceModel", "parse json error", e);
            }
        } else {
            // Kind 0: the item preview's compare flag; the pages are bound again, showing the
            // original face while it is on.
            PrItemPreviewFragment fragment = (PrItemPreviewFragment) owner;
            // The activated state changes the button's look; a null value throws on unboxing.
            fragment.binding.fabCompare.setActivated((Boolean) value);
            RecyclerView.Adapter adapter = fragment.binding.viewpager.getAdapter();
            if (adapter != null) {
                // A null payload asks for a full rebind, so every page redraws with the current
                // flag.
                adapter.notifyItemRangeChanged(0, adapter.getItemCount(), null);
            }
        }
    }
}
