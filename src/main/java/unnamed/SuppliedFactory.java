package unnamed;

/**
 * Each get() builds a new ProvidedValue; nothing is cached.
 */
public final class SuppliedFactory implements BundleProvider2 {
    @Override
    public final Object get() {
        return new ProvidedValue();
    }
}
