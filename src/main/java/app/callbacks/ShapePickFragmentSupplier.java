package app.callbacks;

import java.util.function.Supplier;

import app.ads.ui.ViewModelUtils;
import editing.ShapePickFragment;

/**
 * Each get builds a new ShapePickFragment scoped to the PARENT owner.
 */
public final class ShapePickFragmentSupplier implements Supplier {
    @Override
    public final Object get() {
        return new ShapePickFragment(ViewModelUtils.OwnerType.PARENT);
    }
}
