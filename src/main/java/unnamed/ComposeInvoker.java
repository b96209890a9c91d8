/*
 * A two-argument function that, when invoked with an a21 scope and an Integer, calls ib1.b with
 * the stored modifier, state and content.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeInvoker implements Function2 {
    public final i35 modifier;
    public final rz0 content;
    public final h68 state;

    public ComposeInvoker(i35 modifier, h68 state, rz0 content, int i) {
        this.modifier = modifier;
        this.content = content;
        this.state = state;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        a21 composeScope = (a21) object;
        ((Integer) object2).getClass();
        // The Integer argument is only checked for null; ib1.b receives f04.f(385) in its place.
        ib1.b(this.modifier, this.state, this.content, composeScope, f04.f(385));
        return Unit.INSTANCE;
    }
}
