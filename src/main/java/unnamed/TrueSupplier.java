/*
 * Supplier whose e always returns Boolean.TRUE.
 */
package unnamed;

public final class TrueSupplier implements o13 {
    @Override
    public final Object e() {
        float value = FloatConstants.VALUE;
        return Boolean.TRUE;
    }
}
