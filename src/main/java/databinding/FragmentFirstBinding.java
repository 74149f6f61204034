/*
 * Gathers the views of the first screen into one object: its collapsing app bar, splash image,
 * mask view and floating album button. Whoever inflates the layout passes each view in and reads
 * it back from the public fields.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * Views of fragment_first, bound by FirstFragment.createContentView.
 */
public final class FragmentFirstBinding {
    public final CoordinatorLayout root;
    public final AppBarLayout appbarLayout;
    public final CollapsingToolbarLayout collapseLayout;
    public final ExtendedFloatingActionButton fabAlbum;
    public final ImageView imgSplash;
    public final View mask;
    public final MaterialToolbar toolbar;

    /**
     * Each argument is kept as given, in the same order as the fields, with nothing looked up or
     * checked here. root is the coordinator layout of the screen.
     */
    public FragmentFirstBinding(CoordinatorLayout root, AppBarLayout appbarLayout, CollapsingToolbarLayout collapseLayout,
            ExtendedFloatingActionButton fabAlbum, ImageView imgSplash, View mask, MaterialToolbar toolbar) {
        this.root = root;
        this.appbarLayout = appbarLayout;
        this.collapseLayout = collapseLayout;
        this.fabAlbum = fabAlbum;
        this.imgSplash = imgSplash;
        this.mask = mask;
        this.toolbar = toolbar;
    }
}
