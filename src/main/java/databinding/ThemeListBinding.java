/*
 * Holds the views of the theme list screen, including its swipe refresh layout, so the fragment
 * can reach them without finding views by id.
 */
package databinding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Views of fragment_pr_theme_list, bound by PrThemeListFragment.
 */
public final class ThemeListBinding {
    public final CoordinatorLayout root;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshView;
    public final MaterialToolbar toolbar;

    /**
     * Stores the four views as given. Nothing is checked, so a null argument stays a null field.
     */
    public ThemeListBinding(CoordinatorLayout root, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshView, MaterialToolbar toolbar) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.swipeRefreshView = swipeRefreshView;
        this.toolbar = toolbar;
    }
}
