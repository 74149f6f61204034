/*
 * Hands out one shared ClickIdentifierFlag. The constructor wraps a fresh instance in a memoizing
 * supplier, get returns that instance cast to ClickIdentifierControl, and refresh reads the flag
 * through INSTANCE and discards the value.
 */
package app.measurement;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

/**
 * 旗帜提供商
 */
public final class FlagSupplier implements Supplier {
    /**
     * 实例
     */
    public static final FlagSupplier INSTANCE = new FlagSupplier();
    /**
     * 自供应商
     */
    public final Supplier supplier;

    public FlagSupplier() {
        ClickIdentifierFlag flags = new ClickIdentifierFlag();
        this.supplier = Suppliers.memoize(Suppliers.ofInstance(flags));
    }

    /**
     * 静态刷新方法
     */
    public static void refresh() {
        FlagSupplier.INSTANCE.get().isEnabled();
    }

    @Override
    public final ClickIdentifierControl get() {
        return ((ClickIdentifierControl) this.supplier.get());
    }
}
