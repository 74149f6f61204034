package app.callbacks;

import java.util.function.Supplier;

import app.ads.ui.ViewModelUtils;

/**
 * Each get builds a new ShapeEffectFragment scoped to the PARENT owner.
 */
public final class ListViewModelFactory implements Supplier {
    @Override
    public final Object get() {
        return new ShapeEffectFragment(ViewModelUtils.OwnerType.PARENT);
    }
}
