/*
 * Exposes the given context element as the coroutine context of a scope that is paired with an
 * owner.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class CoroutineScopeHolder implements CoroutineScope {
    public final ScopeOwner owner;
    public final CoroutineContextElement context;

    public CoroutineScopeHolder(ScopeOwner owner, CoroutineContextElement context) {
        // getClass() acts as a null check here, so a null context fails at construction rather
        // than later in getCoroutineContext.
        context.getClass();
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return (CoroutineContext) context;
    }
}
