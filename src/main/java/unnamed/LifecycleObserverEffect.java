/*
 * Disposable-effect body that observes a lifecycle. Each call makes a new ValueRef and a
 * LifecycleStateHandler over stateHolder, that ref and block, and adds the handler as an observer
 * of owner's lifecycle. It returns a LifecycleObserverDisposable holding the owner, that same
 * observer and that same ref.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleObserverEffect implements Function1 {
    public final LifecycleOwner owner;
    public final StateHolder stateHolder;
    public final Function1 block;

    public LifecycleObserverEffect(LifecycleOwner owner, StateHolder stateHolder, Function1 block) {
        this.owner = owner;
        this.stateHolder = stateHolder;
        this.block = block;
    }

    @Override
    public final Object invoke(Object p1) {
        DisposableEffectScope $this$DisposableEffect = (DisposableEffectScope) p1;
        // A new ref per call, so each observer shares it only with its own disposable.
        ValueRef currentState = new ValueRef<>();
        LifecycleStateHandler lifecycleEventObserver = new LifecycleStateHandler(stateHolder, currentState, block);
        owner.getLifecycle().addObserver(lifecycleEventObserver);
        return new LifecycleObserverDisposable(owner, lifecycleEventObserver, currentState);
    }
}
