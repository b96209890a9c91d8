/*
 * Recomposition callback for a panel. It stores the panel's arguments and, when invoked with a
 * composer, calls ComposableItemsKt.Panel with them.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SteppedInvoker implements Function2 {
    public final ElementModifier owner;
    public final Function2 delegate;
    public final FrameProvider clock;
    public final long startTime;
    public final long timeout;
    public final float ratio;
    public final ComponentStyle pacing;
    public final int flags;

    public SteppedInvoker(ElementModifier owner, Function2 delegate, FrameProvider clock, long startTime, long timeout, float ratio, ComponentStyle pacing, int flags) {
        this.owner = owner;
        this.delegate = delegate;
        this.clock = clock;
        this.startTime = startTime;
        this.timeout = timeout;
        this.ratio = ratio;
        this.pacing = pacing;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        // Only the composer is taken from the call. The caller's changed value is ignored in favor
        // of the stored flags.
        ComposeScope composer = (ComposeScope) composerArg;
        // Sets the lowest bit of the stored flags before updating them. For example, stored flags
        // of 6 become 7 before being passed to BitUtils.updateChangedFlags.
        int updatedFlags = BitUtils.updateChangedFlags(this.flags | 1);
        ComposableItemsKt.Panel(this.owner, this.delegate, this.clock, this.startTime, this.timeout, this.ratio, this.pacing, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
