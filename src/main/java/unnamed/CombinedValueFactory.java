/*
 * Builds an AppOpenEvent from four arguments, unboxing the first two as Long and the last two as
 * Double.
 */
package unnamed;

import kotlin.jvm.functions.Function4;

public final class CombinedValueFactory implements Function4 {
    @Override
    public final Object invoke(Object first, Object second, Object third, Object fourth) {
        return new AppOpenEvent(((Long) first).longValue(), ((Long) second).longValue(), ((Double) third).doubleValue(), ((Double) fourth).doubleValue());
    }
}
