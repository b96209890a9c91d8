/*
 * Given the composer as its first argument, it calls ComposableContent.render with the captured
 * index and value. The flags passed are the captured changed flags with their lowest bit set, run
 * through updateChangedFlags. The second argument is ignored.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SuspendLambdaImpl implements Function2 {
    public final int index;
    public final long value;
    public final int changed;

    public SuspendLambdaImpl(long value, int index, int changed) {
        this.index = index;
        this.value = value;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        ComposeScope composer = (ComposeScope) first;
        int flags = BitUtils.updateChangedFlags(this.changed | 1);
        ComposableContent.render(this.index, this.value, composer, flags);
        return Unit.INSTANCE;
    }
}
