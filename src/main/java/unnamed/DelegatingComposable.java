/*
 * Two-argument composable lambda that, depending on the result of it.C, either passes its stored
 * flags and argument to delegate.b or calls it.v().
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DelegatingComposable implements Function2 {
    public final cd4 delegate;
    public final int flags;
    public final Object argument;

    public DelegatingComposable(cd4 delegate, int flags, Object argument) {
        this.delegate = delegate;
        this.flags = flags;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        a21 it = (a21) obj;
        int intValue = (Integer) obj2;
        // (intValue & 3) != 2 is false only when the low two bits are exactly 2. For example, 2
        // gives false and 3 gives true. That result and bit 0 both go to it.C.
        if (it.C(intValue & 1, ((intValue & 3) != 2))) {
            this.delegate.b(this.flags, this.argument, it, 0);
        } else {
            it.v();
        }
        return Unit.INSTANCE;
    }
}
