/*
 * A no-argument function that stores the owner it is given but ignores it, returning Unit on every
 * call.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultValueSupplier extends Lambda implements Function0 {
    public final SupplierOwner owner;

    public DefaultValueSupplier(SupplierOwner supplierOwner) {
        // Arity 0 matches Function0.
        super(0);
        this.owner = supplierOwner;
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
