/*
 * Navigates through the NavController found from fragment, so the fragment has to sit in a
 * NavHostFragment when a click arrives. Each matched item navigates once.
 */
package menu;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.fragment.NavHostFragment;

import com.valtelin.client.cartoon.profile.FirstFragment;
import com.valtelin.client.cartoon.profile.p3d.R;

/**
 * Toolbar menu of FirstFragment: the styles item opens the style list, the settings item the
 * preferences.
 */
public final class MenuItemHandler implements Toolbar.OnMenuItemClickListener {
    public final FirstFragment fragment;
    public final int kind;

    public MenuItemHandler(FirstFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Only the settings item is handled; other items are left to other handlers.
        if (item.getItemId() == R.id.menu_settings) {
            NavHostFragment.findNavController(fragment).navigate(R.id.action_goto_preferences);
            // Returning true consumes the click so no other listener handles it.
            return true;
        }
        if (item.getItemId() == R.id.menu_styles) {
            NavHostFragment.findNavController(fragment).navigate(R.id.ThemeListFragment);
            return true;
        }
        // Any other item is reported as unhandled.
        return false;
    }
}
