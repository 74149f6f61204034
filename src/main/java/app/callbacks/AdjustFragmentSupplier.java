/*
 * A raw Supplier, so callers receive an Object and cast it to AdjustFragment; nothing is kept
 * between calls.
 */
package app.callbacks;

import app.beauty.AdjustFragment;

import java.util.function.Supplier;

import app.ads.ui.ViewModelUtils;

/**
 * Each get builds a new AdjustFragment scoped to the PARENT owner.
 */
public final class AdjustFragmentSupplier implements Supplier {
    @Override
    public final Object get() {
        return new AdjustFragment(ViewModelUtils.OwnerType.PARENT);
    }
}
