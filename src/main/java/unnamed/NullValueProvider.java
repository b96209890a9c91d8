package unnamed;

/**
 * Always returns null, whatever value the shared instance holds.
 */
public final class NullValueProvider implements BundleProvider2 {
    @Override
    public final Object get() {
        // Reading the shared instance makes sure its holder class is initialized.
        Object lazy = SingletonHolder.INSTANCE;
        return null;
    }
}
