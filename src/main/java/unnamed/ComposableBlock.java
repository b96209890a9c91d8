/*
 * Wraps a composable body as a two-argument function that receives a BatchScope and packed int
 * flags. When shouldExecute agrees, the composer runs with the stored item scope; otherwise the
 * group is skipped to its end.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableBlock implements Function2 {
    public final Composer composer;
    public final ItemScope itemScope;

    public ComposableBlock(Composer composer, ItemScope itemScope) {
        this.composer = composer;
        this.itemScope = itemScope;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BatchScope batchScope = (BatchScope) obj;
        int intValue = (Integer) obj2;
        // Bit 0 of the flags is passed on, plus whether the low two bits differ from 2. Flags 2
        // make that second argument false; 0, 1 or 3 make it true.
        if (batchScope.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            this.composer.invoke(this.itemScope, batchScope, 0);
        } else {
            batchScope.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
