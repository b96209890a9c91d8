/*
 * A no-argument function that, on every invoke, hands its context element and a new LoaderBlock
 * over its target to AsyncRunner.run and returns that run's result field.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class AsyncLoader implements Function0 {
    public final CoroutineContextElement source;
    public final LoadTarget target;

    public AsyncLoader(CoroutineContextElement coroutineContextElement, LoadTarget loadTarget) {
        this.source = coroutineContextElement;
        this.target = loadTarget;
    }

    @Override
    public final Object invoke() {
        return AsyncRunner.run(ScopeHolder.SCOPE, this.source, new LoaderBlock(this.target, null), 2).result;
    }
}
