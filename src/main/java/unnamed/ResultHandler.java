/*
 * Deferred call into LifecycleEffects.lifecycleEffect with a captured owner, event and callback.
 * invoke casts its first argument to ComposeScope and ignores the Integer flags beyond unboxing
 * them. It passes ChangedFlags.update($$changed | 1) as the flags instead, then returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ResultHandler implements Function2 {
    public final LifecycleHolder owner;
    public final LifecycleEvent event;
    public final EventCallback onEvent;
    public final int $$changed;

    public ResultHandler(LifecycleHolder owner, LifecycleEvent event, EventCallback onEvent, int changed) {
        this.owner = owner;
        this.event = event;
        this.onEvent = onEvent;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flags) {
        ComposeScope composer = (ComposeScope)composerArg;
        ((Integer)flags).intValue();
        int $dirty = ChangedFlags.update(this.$$changed | 1);
        LifecycleEffects.lifecycleEffect(this.owner, this.event, this.onEvent, composer, $dirty);
        return Unit.INSTANCE;
    }
}
