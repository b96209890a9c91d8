/*
 * Single-argument function that ignores its input and always returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NoOpConsumer implements Function1 {
    @Override
    public final Object invoke(Object o) {
        return Unit.INSTANCE;
    }
}
