/*
 * Runs for each animation frame: it copies the frame into the Animatable's internal state and then
 * clamps the frame's value to the Animatable's bounds. If clamping leaves the value unchanged, it
 * only notifies onChange. Otherwise it writes the clamped value to both the internal state and the
 * holder, notifies, cancels the frame and sets changedFlag so the caller can see that clamping
 * changed the value.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class StateUpdateAction implements Function1 {
    public final Animatable state;
    public final ValueHolder holder;
    public final Function1 onChange;
    public final BooleanRef changedFlag;

    public StateUpdateAction(Animatable state, ValueHolder holder, Function1 onChange, BooleanRef changedFlag) {
        this.state = state;
        this.holder = holder;
        this.onChange = onChange;
        this.changedFlag = changedFlag;
    }

    @Override
    public final Object invoke(Object event) {
        FrameScope quantaEvent = (FrameScope) event;
        MutableState valueState = quantaEvent.valueState;
        AnimationUpdates.updateState(quantaEvent, this.state.internalState);
        Object newValue = Animatable.clampToBounds(this.state, valueState.getValue());
        // The double negation reads as: the clamped value equals the frame's current value.
        if (!(!Intrinsics.areEqual(newValue, valueState.getValue()))) {
            Function1 function1 = this.onChange;
            if (function1 != null) {
                function1.invoke(this.state);
            }
        } else {
            this.state.internalState.valueState.setValue(newValue);
            this.holder.valueState.setValue(newValue);
            Function1 function12 = this.onChange;
            if (function12 != null) {
                function12.invoke(this.state);
            }
            quantaEvent.cancel();
            this.changedFlag.element = true;
        }
        return Unit.INSTANCE;
    }
}
