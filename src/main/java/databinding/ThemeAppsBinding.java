/*
 * Holds the theme apps screen's root, list and toolbar, each passed in by the caller.
 */
package databinding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

/** Views of fragment_pr_theme_apps, bound by PrThemeAppsFragment. */
public final class ThemeAppsBinding {
    public final CoordinatorLayout root;
    public final RecyclerView recyclerView;
    public final MaterialToolbar toolbar;

    /**
     * Stores the arguments unchanged. A missing view stays null.
     */
    public ThemeAppsBinding(CoordinatorLayout root, RecyclerView recyclerView, MaterialToolbar toolbar) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
