/*
 * Adapts a ComposableContent and one fixed argument into a Function2 that renders with the
 * composer given as the first argument. The second argument is ignored.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeCallWrapper implements Function2 {
    public final ComposableContent content;
    public final Object argument;
    public final int changed;

    public ComposeCallWrapper(ComposableContent content, Object argument, int changed) {
        this.content = content;
        this.argument = argument;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // Bit 0 is set on top of the result of updating the stored flags before rendering.
        int flags = BitUtils.updateFlags(this.changed) | 1;
        this.content.render(this.argument, composer, flags);
        return Unit.INSTANCE;
    }
}
