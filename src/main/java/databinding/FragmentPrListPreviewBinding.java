/*
 * Inflates the list preview layout and finds its toolbar, list, compare button and shape buttons
 * by id in one pass. inflate is the only way to build it, since the constructor is private.
 * fabCompare and toggleButton point to the same view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valtelin.client.cartoon.profile.p3d.R;

/**
 * Views of fragment_pr_list_preview, bound by PrListPreviewFragment. toggleButton is the name
 * StateObserver uses for fabCompare.
 */
public final class FragmentPrListPreviewBinding {
    public final CoordinatorLayout root;
    public final MaterialToolbar toolbar;
    public final RecyclerView recyclerView;
    public final FloatingActionButton fabCompare, toggleButton;
    public final Button btnShapeOrigin;
    public final Button btnShapeRound;
    public final Button btnShapeSquare;
    public final MaterialButtonToggleGroup fabShapeToggle;

    private FragmentPrListPreviewBinding(View root) {
        // The cast throws ClassCastException if the view handed in is not a CoordinatorLayout.
        this.root = (CoordinatorLayout) root;
        this.toolbar = root.findViewById(R.id.toolbar);
        this.recyclerView = root.findViewById(R.id.recycler_view);
        // One lookup feeds both names, so either field reaches the same button.
        this.fabCompare = this.toggleButton = root.findViewById(R.id.fab_compare);
        this.btnShapeOrigin = root.findViewById(R.id.btn_shape_origin);
        this.btnShapeRound = root.findViewById(R.id.btn_shape_round);
        this.btnShapeSquare = root.findViewById(R.id.btn_shape_square);
        this.fabShapeToggle = root.findViewById(R.id.fab_shape_toggle);
    }

    /**
     * With attachToParent true and a non-null parent, the inflater returns parent instead of the
     * inflated layout. The constructor's cast then applies to parent, and the lookups search all
     * of it.
     */
    public static FragmentPrListPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentPrListPreviewBinding(inflater.inflate(R.layout.fragment_pr_list_preview, parent, attachToParent));
    }

    public CoordinatorLayout getRoot() {
        return root;
    }
}
