package app.measurement;

/**
 * 旗帜提供商
 */
public final class FlagSupplier implements ValueSupplier {
    /**
     * 实例
     */
    public static final FlagSupplier INSTANCE = new FlagSupplier();
    /**
     * 自供应商
     */
    public final ValueSupplier supplier;

    public FlagSupplier() {
        ServiceFlagsImpl flags = new ServiceFlagsImpl();
        this.supplier = MatrixUtils.wrapSupplier(new ConstantSupplier(flags));
    }

    /**
     * 静态刷新方法
     */
    public static void refresh() {
        FlagSupplier.INSTANCE.get().check();
    }

    @Override
    public final ServiceFlags get() {
        return ((ServiceFlags) this.supplier.get());
    }
}
