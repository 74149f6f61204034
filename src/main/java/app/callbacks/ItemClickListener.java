/*
 * One click listener class serves two unrelated screens, chosen by kind. owner and item are
 * untyped and are cast only inside their branch, so each kind must be built with the matching
 * pair; a wrong pair throws ClassCastException on the click, not at construction.
 */
package app.callbacks;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import app.editor.state.EditState;
import app.editor.state.EraseMaskState;

import com.valtelin.client.cartoon.profile.PrThemeAppsFragment;
import com.valtelin.client.cartoon.profile.gson.ThemeApp;
import com.valtelin.client.cartoon.profile.p3d.R;

/**
 * Kind 0 opens the detail page of a theme app row. Kind 1 is the confirm button of mask erasing:
 * it keeps the erased strokes and returns to the state the editor came from.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object item;
    public final int kind;

    public ItemClickListener(Object owner, Object item, int kind) {
        this.owner = owner;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // Every kind other than 0 takes the erase branch.
        switch (kind) {
            case 0: {
                // Kind 0 needs owner to be a PrThemeAppsFragment and item a ThemeApp.
                PrThemeAppsFragment fragment = (PrThemeAppsFragment) owner;
                // The detail page finds its app by this package name.
                fragment.themeAppModel.savedState.set("ShowThemeAppModel.KEY_SELECTED_PKG", ((ThemeApp) item).getPkgName());
                // Navigates only after the package name is saved, so the value is stored before
                // the detail page opens.
                NavHostFragment.findNavController(fragment).navigate(R.id.action_theme_apps_to_detail);
                return;
            }
            // Kind 1 needs owner to be the EraseMaskState and item the EditState to go back to.
            // The flag is set before goTo so it is already true when the state change runs.
            default: {
                // EraseMaskState.exit copies the branch strokes to master when this flag is set.
                ((EraseMaskState) owner).pendingMasterSwitch = true;
                ((EditState) item).goTo();
            }
        }
    }
}
