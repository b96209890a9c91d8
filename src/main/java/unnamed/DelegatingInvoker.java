/*
 * Adapts a recomposition callback to a two-argument function. It holds the arguments captured for
 * an action item and, on each call, forwards them with the composer to ActionItemsKt.ActionItem.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DelegatingInvoker implements Function2 {
    public final Function0 factory;
    public final ElementModifier sink;
    public final boolean enabled;
    public final ItemOptions options;
    public final FrameProvider target;
    public final ComponentStyle scope;

    /**
     * The changed parameter is not stored. The flags passed on later come from a fixed constant.
     */
    public DelegatingInvoker(int changed, ComponentStyle scope, Function0 factory, ItemOptions options, ElementModifier sink, FrameProvider target, boolean enabled) {
        this.factory = factory;
        this.sink = sink;
        this.enabled = enabled;
        this.options = options;
        this.target = target;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        ComposeScope composer = (ComposeScope) composerArg;
        // Only the composer is taken from the call. The second argument is ignored.
        ActionItemsKt.ActionItem(BitUtils.updateChangedFlags(1572865), this.scope, composer, this.factory, this.options, this.sink, this.target, this.enabled);
        return Unit.INSTANCE;
    }
}
