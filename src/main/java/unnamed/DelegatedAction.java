/*
 * Captures an owner, a callback, a state and a constraints value, and on invocation passes the
 * last three to the owner's perform method. It returns Unit, so it can serve as a no-argument
 * Kotlin function.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DelegatedAction extends Lambda implements Function0 {
    public final ActionOwner owner;
    public final Function0<Unit> callback;
    public final ActionState state;
    public final Constraints layoutDirection;

    public DelegatedAction(ActionOwner owner, Function0<Unit> callback, ActionState state, Constraints layoutDirection) {
        super(0);
        this.owner = owner;
        this.callback = callback;
        this.state = state;
        this.layoutDirection = layoutDirection;

    }

    @Override
    public final Object invoke() {
        this.owner.perform(this.callback, state, this.layoutDirection);
        return Unit.INSTANCE;
    }
}
