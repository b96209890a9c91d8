/*
 * Function2 taking a Composer and an Integer. It calls lc.b with the captured i35 padding, the
 * composer, the flags from f04.f(1) and the captured $changed value, then returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LayoutUpdateCallback implements Function2 {
    public final int $changed;
    public final i35 $innerPadding;


    public LayoutUpdateCallback(i35 innerPadding, int defaults, int changed) {
        this.$innerPadding = innerPadding;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).getClass();
        int flags = f04.f(1);
        lc.b(this.$innerPadding, composer, flags, this.$changed);
        return Unit.INSTANCE;
    }
}
