/*
 * Wraps the main activity's root coordinator layout. No other view of the layout is kept.
 */
package databinding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * View binding of activity_pr_main: only its root.
 */
public final class MainBinding {
    public final CoordinatorLayout root;

    public MainBinding(CoordinatorLayout root) {
        this.root = root;
    }
}
