/*
 * A raw Supplier, so callers receive an Object and cast it to BackgroundPickFragment; it keeps no
 * state between calls.
 */
package app.callbacks;

import java.util.function.Supplier;

import app.ads.ui.ViewModelUtils;
import editing.BackgroundPickFragment;

/**
 * Each get builds a new BackgroundPickFragment scoped to the PARENT owner.
 */
public final class BackgroundPickFragmentSupplier implements Supplier {
    @Override
    public final Object get() {
        return new BackgroundPickFragment(ViewModelUtils.OwnerType.PARENT);
    }
}
