/*
 * Bundles the views of the single item preview screen: a pager of pictures, a list, a toolbar,
 * three shape buttons with a toggle group, and compare, edit and save buttons. The caller finds
 * every view and passes it to the constructor. The object only hands them out through public final
 * fields.
 */
package databinding;

import android.widget.Button;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Views of fragment_pr_item_preview, bound by PrItemPreviewFragment.onCreateView.
 */
public final class FragmentPrItemPreviewBinding {
    public final CoordinatorLayout root;
    public final Button btnShapeOrigin;
    public final Button btnShapeRound;
    public final Button btnShapeSquare;
    public final FloatingActionButton fabCompare;
    public final FloatingActionButton fabEdit;
    public final FloatingActionButton fabSave;
    /**
     * A MaterialButtonToggleGroup, not a floating button, despite its name. The three shape
     * buttons are kept as fields of their own.
     */
    public final MaterialButtonToggleGroup fabShapeToggle;
    public final RecyclerView recyclerView;
    public final MaterialToolbar toolbar;
    public final ViewPager2 viewpager;

    /**
     * Takes eleven views in the same order as the fields. Each is stored as given, with no lookup
     * or check.
     */
    public FragmentPrItemPreviewBinding(CoordinatorLayout root, Button btnShapeOrigin, Button btnShapeRound, Button btnShapeSquare,
            FloatingActionButton fabCompare, FloatingActionButton fabEdit, FloatingActionButton fabSave,
            MaterialButtonToggleGroup fabShapeToggle, RecyclerView recyclerView, MaterialToolbar toolbar, ViewPager2 viewpager) {
        this.root = root;
        this.btnShapeOrigin = btnShapeOrigin;
        this.btnShapeRound = btnShapeRound;
        this.btnShapeSquare = btnShapeSquare;
        this.fabCompare = fabCompare;
        this.fabEdit = fabEdit;
        this.fabSave = fabSave;
        this.fabShapeToggle = fabShapeToggle;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.viewpager = viewpager;
    }
}
