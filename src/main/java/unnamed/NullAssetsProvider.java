/*
 * Shared supplier that always returns null instead of an assets object.
 */
package unnamed;

public final class NullAssetsProvider implements Supplier {
    public static final NullAssetsProvider INSTANCE = new NullAssetsProvider();

    @Override
    public final Object get() {
        return null;
    }

}
