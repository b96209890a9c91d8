/*
 * Holds one composition local whose default value comes from LocalDefaultsFactory.
 */
package unnamed;

public final class LocalDefaults {
    public static final ProvidableLocal defaultLocal = new ProvidableLocal(LocalDefaultsFactory.INSTANCE);
}
