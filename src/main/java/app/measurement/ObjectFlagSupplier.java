package app.measurement;

/**
 * 对象标志供应商
 */
public final class ObjectFlagSupplier implements ValueSupplier {
    /**
     * 实例
     */
    public static final ObjectFlagSupplier INSTANCE = new ObjectFlagSupplier();
    /**
     * 自供应商
     */
    public final ValueSupplier supplier;

    public ObjectFlagSupplier() {
        FeatureFlagsImpl flags = new FeatureFlagsImpl();
        this.supplier = MatrixUtils.wrapSupplier(new ConstantSupplier(flags));
    }

    @Override
    public final Object get() {
        return ((FeatureFlags) this.supplier.get());
    }
}
