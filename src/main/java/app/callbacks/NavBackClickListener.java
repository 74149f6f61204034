/*
 * Pops one destination off the navigation back stack that holds the fragment. findNavController
 * throws IllegalStateException when the fragment is not inside a NavHostFragment.
 */
package app.callbacks;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

/**
 * Toolbar navigation icon: goes back one destination in the navigation host that holds the
 * fragment (kind 0 the item preview, kind 1 a theme app's detail page).
 */
public final class NavBackClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int kind;

    public NavBackClickListener(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // popBackStack returns false when nothing is left to pop; the result is not checked, so
        // such a click does nothing.
        NavHostFragment.findNavController(fragment).popBackStack();
    }
}
