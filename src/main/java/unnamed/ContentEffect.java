/*
 * Composable lambda that renders the stored content with the stored argument, or tells the scope
 * to skip rendering.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ContentEffect implements Function2 {
    public final ComposableContent content;
    public final ContentArgument argument;

    public ContentEffect(ComposableContent content, ContentArgument argument) {
        this.content = content;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeScope composeScope = (ComposeScope) obj;
        int flags = (Integer) obj2;
        // Bit 0 of flags is passed on, and the second argument is true unless the low two bits
        // equal 2; e.g. flags 2 gives false, flags 3 gives true.
        if (composeScope.shouldRender(flags & 1, (flags & 3) != 2)) {
            Integer changed = 6;
            this.content.invoke(this.argument, composeScope, changed);
        } else {
            composeScope.skipRendering();
        }
        return Unit.INSTANCE;
    }
}
