/*
 * Supplies a new DefaultValue on every create call rather than a shared instance.
 */
package unnamed;

public final class DeSupplier implements Supplier {
    @Override
    public Object create() {
        return new DefaultValue();
    }
}
