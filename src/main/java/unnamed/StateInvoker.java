/*
 * Composable lambda that renders the stored state's payload through ContentRenderer with the
 * stored content, or tells the scope to skip.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class StateInvoker implements Function2 {
    public final ComposableContent content;
    public final UiState state;

    public StateInvoker(UiState state, ComposableContent content) {
        this.state = state;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeScope composeScope = (ComposeScope) obj;
        // Reading through Number accepts any boxed numeric type; flags 2 makes the second
        // shouldRender argument false.
        int flags = ((Number) obj2).intValue();
        if (composeScope.shouldRender(flags & 1, (flags & 3) != 2)) {
            ContentRenderer.render(this.state.payload, this.content, composeScope, 0);
        } else {
            composeScope.skipRendering();
        }
        return Unit.INSTANCE;
    }
}
