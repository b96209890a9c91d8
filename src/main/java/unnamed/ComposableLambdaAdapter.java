/*
 * Adapts a stored composable content call to a two-argument Kotlin function: each invocation casts
 * the first argument to a ComposeScope and replays the call with the captured argument, composer
 * and flags.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableLambdaAdapter implements Function2 {
    public final ComposableContent target;
    public final Object arg;
    public final Composer composer;
    public final int changedFlags;

    public ComposableLambdaAdapter(ComposableContent composableContent, Object arg, Composer composer, int changedFlags) {
        this.target = composableContent;
        this.arg = arg;
        this.composer = composer;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composeScope, Object intValue) {
        ComposeScope composeScope2 = (ComposeScope) composeScope;
        ((Integer) intValue).intValue();
        // Bit 0 is forced on in the captured flags, and the result goes through
        // BitUtils.withDirtyBit before it is passed on.
        target.compose(arg, composer, composeScope2, BitUtils.withDirtyBit(changedFlags | 1));
        return Unit.INSTANCE;
    }
}
