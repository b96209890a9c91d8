/*
 * Takes a one-argument callback and calls it with the fixed string "ScopeEntity", then returns
 * Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ScopeEntityTagger implements Function1 {
    @Override
    public final Object invoke(Object o) {
        Function1 callback = (Function1) o;
        callback.invoke("ScopeEntity");
        return Unit.INSTANCE;
    }
}
