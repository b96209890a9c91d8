/*
 * Adapts a dispatch into a Supplier: each get() calls ActionDispatcher.dispatch on the stored host
 * and returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class ActionInvoker implements Supplier {
    public final ActionHost host;

    public ActionInvoker(ActionHost host) {
        this.host = host;
    }

    @Override
    public final Object get() {
        ActionDispatcher.dispatch(this.host);
        return Unit.INSTANCE;
    }
}
