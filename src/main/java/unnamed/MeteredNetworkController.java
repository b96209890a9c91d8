/*
 * A b30 subclass with priority 7 that applies to work specs whose network requirement is METERED;
 * its e reports true unless the network state's a and c flags are both set.
 */
package unnamed;

public final class MeteredNetworkController extends b30 {
    public final int priority;

    static {
        er4.d("NetworkMeteredCtrlr");
    }

    @Override
    public final int d() {
        return this.priority;
    }

    public MeteredNetworkController(x51 tracker) {
        super(tracker);
        tracker.getClass();
        this.priority = 7;
    }

    @Override
    public final boolean e(Object obj) {
        tb5 networkState = (tb5) obj;
        networkState.getClass();
        // e returns false only when a and c are both true; for example a true and c false gives
        // true.
        if (!networkState.a || !networkState.c) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean c(j89 spec) {
        if (spec.j.a == xb5.METERED) {
            return true;
        }
        return false;
    }
}
