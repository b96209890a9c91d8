/*
 * A one-argument function whose branch is chosen by the integer given at construction. The stored
 * callback is read only by the nonzero branch, which casts it to a two-argument function.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Dispatches on {@code intRect}: 0 marks a traversed step node, any other value
 * forwards a binder's value and its converted vector to a two-argument callback.
 */
public final class CallbackAdapter implements Function1 {

    public final int intRect;
    public final Object callback;

    public CallbackAdapter(int intRect, Object callback) {
        this.intRect = intRect;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object callbackInput) {
        switch (intRect) {
            case 0:
                return handleCallback0((TraversalScope) callbackInput);
            default:
                return handleCallback1(callbackInput);
        }
    }

    private Object handleCallback0(TraversalScope scope) {
        // getClass serves only as a null check on the scope before the cast.
        scope.getClass();
        ((StepNodeScope) scope).visited = true;
        // After marking the node visited, this branch ends by throwing a NullPointerException
        // instead of returning a value.
        throw null;
    }

    private Unit handleCallback1(Object eventBinder) {
        Function2 handler = (Function2) callback;
        EventBinder binder = (EventBinder) eventBinder;

        // The state's current value is passed to the handler first, and the binder's vector
        // converted through Converters.fromVector is passed second.
        Object newValue = binder.state.getValue();
        Object oldValue = Converters.INSTANCE.fromVector.invoke(binder.vector);

        handler.invoke(newValue, oldValue);

        return Unit.INSTANCE;
    }
}
