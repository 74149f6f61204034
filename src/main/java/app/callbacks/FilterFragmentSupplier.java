/*
 * A raw Supplier whose results callers cast to FilterFragment; it holds no state, so one instance
 * can be shared.
 */
package app.callbacks;

import app.beauty.FilterFragment;
import app.ads.ui.ViewModelUtils;

import java.util.function.Supplier;

public final class FilterFragmentSupplier implements Supplier {
    @Override
    public final Object get() {
        // Each call builds a new FilterFragment bound to the parent owner.
        return new FilterFragment(ViewModelUtils.OwnerType.PARENT);
    }
}
