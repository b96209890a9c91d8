/*
 * Two-argument function whose behavior depends on dispatchType. Case 0 acts as an empty composable
 * body, and any other value returns the value field of a FontOptions second argument.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DispatchFunction2 implements Function2
{
    public final int dispatchType;
    
    public DispatchFunction2(final int dispatchType) {
        this.dispatchType = dispatchType;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.dispatchType) {
            case 0: {
                final Composer composer = (Composer)o;
                final int changed = (Integer)o2;
                // The arguments come from changed: bit 0, and whether the low two bits differ from
                // 2. For example, changed 2 gives 0 and false, and changed 3 gives 1 and true.
                // When shouldExecute returns false, the group is skipped.
                if (!composer.shouldExecute(changed & 0x1, (changed & 0x3) != 0x2)) {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                return ((FontOptions)o2).value;
            }
        }
    }
}
