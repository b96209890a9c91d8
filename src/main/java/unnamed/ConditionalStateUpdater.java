/*
 * Lambda body that casts its four Object arguments to their expected types. When
 * recomposeScope.skipping returns true, it asks the handler to update the scope with 0. Otherwise
 * it skips the scope to the end of its group. It always returns Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;

public final class ConditionalStateUpdater implements TypefaceLoaderFn {
    public final Composer handler;

    public ConditionalStateUpdater(Composer handler) {
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object e, Object p2, Object p3, Object p4) {
        ScaleDefaults composable = (ScaleDefaults) e;
        ((Boolean) p2).getClass();
        ComposeScope recomposeScope = (ComposeScope) p3;
        int flags = (Integer) p4;
        // getClass() throws NullPointerException if the first argument is null.
        composable.getClass();
        // The second test is false only when bit 0x80 is set and bit 0x01 is clear. For example,
        // flags 0x80 gives 128 and so false, 0x81 gives 129 and so true, and 0 gives true.
        if (recomposeScope.skipping(flags & 1, (flags & 0x81) != 128)) {
            Integer defaultValue = 0;
            handler.updateScope(recomposeScope, defaultValue);
        } else {
            recomposeScope.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
