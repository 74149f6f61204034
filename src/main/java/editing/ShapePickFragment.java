/*
 * Offers the three shapes as selector items and maps between an item's key and the model's shape
 * index. getSelectionKey turns the index into a name, and onItemSelected turns a tapped name back
 * into an index. The model comes from the editor parent when the page is created.
 */
package editing;

import android.os.Bundle;

import com.valtelin.client.cartoon.profile.p3d.R;

import java.util.ArrayList;
import java.util.List;

import app.ads.ui.ViewModelUtils;
import app.items.DrawableIcon;
import app.items.SelectItem;
import app.selector.SingleSelectFragment;
import models.ShapeEffectModel;

/**
 * The editor's crop and shape page: the picture's shape, in the order of the shape values (0 origin,
 * 1 round, 2 square).
 */
public final class ShapePickFragment extends SingleSelectFragment {
    /**
     * Index i of SHAPES, TITLES and ICONS describes one shape, and i is the value stored in the
     * model. The order must stay 0 origin, 1 round, 2 square, or keys and values stop matching.
     */
    static final String[] SHAPES = {"SHAPE_ORIGIN", "SHAPE_ROUND", "SHAPE_SQUARE"};
    static final int[] TITLES = {R.string.shape_origin, R.string.shape_round, R.string.shape_square};
    static final int[] ICONS = {R.drawable.pr_ic_shape_origin, R.drawable.pr_ic_shape_round, R.drawable.pr_ic_shape_square};

    public ShapeEffectModel model;

    public ShapePickFragment() {
    }

    /** A page made for a given owner keeps that owner in its arguments. */
    public ShapePickFragment(ViewModelUtils.OwnerType ownerType) {
        Bundle args = new Bundle();
        ViewModelUtils.putOwner(args, ownerType);
        setArguments(args);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The editor is the parent of its pages and holds the model.
        model = ViewModelUtils.createAncestorProvider(this, getArguments(), 1).get(ShapeEffectModel.class);
    }

    @Override
    public final List<SelectItem> getItems() {
        List<SelectItem> items = new ArrayList<>();
        for (int i = 0; i < SHAPES.length; i++) {
            items.add(new SelectItem(SHAPES[i], TITLES[i], new DrawableIcon(ICONS[i]), SHAPES[i]));
        }
        return items;
    }

    @Override
    public final String getSelectionKey() {
        // A shape value of 1 gives SHAPE_ROUND. A value outside 0 to 2 throws
        // ArrayIndexOutOfBoundsException.
        return SHAPES[model.getShapeType().getValue()];
    }

    @Override
    public final void onItemSelected(SelectItem item) {
        for (int i = 0; i < SHAPES.length; i++) {
            if (SHAPES[i].equals(item.key.name)) {
                // The index of the matching name becomes the shape. A key that matches no shape
                // leaves the model unchanged.
                model.setShape(i);
            }
        }
    }
}
