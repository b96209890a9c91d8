/*
 * Function2 that, when called with a ComposeScope, renders the stored content and scope through
 * ComposableHost.render and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableUpdater implements Function2 {
    public final ContentModifier content;
    public final ComposableContent scope;
    public final int changedFlags;

    public ComposableUpdater(ContentModifier content, ComposableContent scope, int changedFlags) {
        this.content = content;
        this.scope = scope;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object v, Object nextFlag) {
        ComposeScope c = (ComposeScope) v;
        ((Integer) nextFlag).intValue();
        // Sets bit 0 on the captured flags before updateChangedFlags, so 4 becomes 5 and 5 stays
        // 5; nextFlag is unboxed but plays no part in the flags.
        int flags = BitUtils.updateChangedFlags(this.changedFlags | 1);
        ComposableHost.render(this.content, this.scope, c, flags);
        return Unit.INSTANCE;
    }
}
