/*
 * Runnable that branches on kind. Kinds 0 and 1 both cast target to o13 and call e(). Any other
 * kind casts target to the dots indicator view and calls its e(). kind must match the target's
 * real type, or the cast throws a ClassCastException.
 */
package unnamed;

public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public SwitchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((o13) target).e();
                return;
            case 1:
                ((o13) target).e();
                return;
            default:
                com.tbuonomo.viewpagerdotsindicator.a indicator = (com.tbuonomo.viewpagerdotsindicator.a) target;
                int k = com.tbuonomo.viewpagerdotsindicator.a.k;
                indicator.e();
                return;
        }
    }
}
