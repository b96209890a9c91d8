/*
 * Kotlin function that passes its argument, as an UpdateReceiver, to ReceiverUpdates.update with
 * zero and returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class InvokeNoOp implements Function1 {
    @Override
    public final Object invoke(Object argument) {
        // An argument of any other type fails the cast with a ClassCastException.
        ReceiverUpdates.update((UpdateReceiver) argument, 0);
        return Unit.INSTANCE;
    }
}
