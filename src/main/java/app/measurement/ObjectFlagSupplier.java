/*
 * Returns one shared FeatureFlagsImpl: the constructor wraps a fresh instance in a memoizing
 * supplier, and get returns that same object, typed as FeatureFlags, on every call.
 */
package app.measurement;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

/**
 * 对象标志供应商
 */
public final class ObjectFlagSupplier implements Supplier {
    /**
     * 实例
     */
    public static final ObjectFlagSupplier INSTANCE = new ObjectFlagSupplier();
    /**
     * 自供应商
     */
    public final Supplier supplier;

    public ObjectFlagSupplier() {
        FeatureFlagsImpl flags = new FeatureFlagsImpl();
        this.supplier = Suppliers.memoize(Suppliers.ofInstance(flags));
    }

    @Override
    public final Object get() {
        return ((FeatureFlags) this.supplier.get());
    }
}
