/*
 * A two-argument callback that renders ComposableContent again with the captured scope and
 * composer; it only unboxes the integer argument and passes the stored flags, with bit 0 set,
 * through BitUtils.updateChangedFlags.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RecomposeWrapper implements Function2 {
    public final CoroutineScope state;
    public final Composer object;
    public final int i;

    public RecomposeWrapper(CoroutineScope coroutineScope, Composer composer, int i) {
        this.state = coroutineScope;
        this.object = composer;
        this.i = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeScope composeScope = (ComposeScope) obj;
        ((Integer) obj2).intValue();
        int changedInstance = BitUtils.updateChangedFlags(this.i | 1);
        ComposableContent.render(this.state, this.object, composeScope,
                changedInstance);
        return Unit.INSTANCE;
    }
}
