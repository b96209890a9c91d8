/*
 * Callback that casts each received value to StateValue, stores it in the given MutableState and
 * returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StateWriter implements Function1 {
    public final MutableState state;

    public StateWriter(MutableState state) {
        this.state = state;
    }

    @Override
    public final Object invoke(Object it) {
        state.setValue((StateValue) it);
        return Unit.INSTANCE;
    }
}
