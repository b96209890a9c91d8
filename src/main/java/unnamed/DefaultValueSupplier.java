package unnamed;

public final class DefaultValueSupplier extends FunctionBase implements BundleProvider2 {
    public final SupplierOwner owner;

    public DefaultValueSupplier(SupplierOwner supplierOwner) {
        super(0);
        this.owner = supplierOwner;
    }

    /**
     * Always returns Unit.INSTANCE; owner is stored but never read here.
     */
    @Override
    public final Object provide() {
        return Unit.INSTANCE;
    }
}
