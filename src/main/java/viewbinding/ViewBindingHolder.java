/*
 * A plain holder for three views of one layout, filled once by its constructor. The final fields
 * let callers reach the root, the toolbar and the container that hosts the preference fragment.
 */
package viewbinding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;

/** Views of fragment_c_f_preference_wrapper: the preference container below a toolbar. */
public final class ViewBindingHolder {
    public final CoordinatorLayout root;
    public final FragmentContainerView fragmentContainer;
    public final MaterialToolbar toolbar;

    public ViewBindingHolder(CoordinatorLayout root, FragmentContainerView fragmentContainer, MaterialToolbar toolbar) {
        this.root = root;
        this.fragmentContainer = fragmentContainer;
        this.toolbar = toolbar;
    }
}
