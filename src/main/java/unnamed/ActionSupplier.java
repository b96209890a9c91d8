/*
 * Supplier whose kind picks one of four actions on the payload. Kind 0 reads a painter's value.
 * Kind 1 drops an item id from the store's removals and returns TRUE. Kind 2 null-checks a client
 * and returns a fallback dispatcher value. Any other kind reads a state holder's value.
 */
package unnamed;

import kotlin.Unit;

public final class ActionSupplier implements Supplier {
    public final int kind;
    public final Object payload;

    /**
     * This constructor always selects kind 0.
     */
    public ActionSupplier(Painter painter, long anchor) {
        this.kind = 0;
        this.payload = painter;
    }

    @Override
    public final Object get() {
        Object p = this.payload;
        // kind selects which deferred action is run on the payload
        switch (this.kind) {
            case 0:
                return ((ValueHolder) (Painter) p).getValue();
            case 1:
                RemovalTarget self = (RemovalTarget) p;
                Repository repo = self.owner.repository;
                int id = self.item.id;
                ((StoreImpl) repo.store).removals.remove(id);
                Unit unit = Unit.INSTANCE;
                return Boolean.TRUE;
            case 2:
                ((ClientHolder) p).client().getClass();
                DispatcherRef dispatcher = DispatcherRegistry.DEFAULT;
                return DispatcherValues.FALLBACK;
            // Every kind other than 0, 1 and 2 lands here.
            default:
                return (StateValue) ((StateBox) p).holder.value;
        }
    }

    public ActionSupplier(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }
}
