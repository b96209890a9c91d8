package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function3;

/**
 * A flow that combines first and second through transform.
 */
public final class CombinedFlow implements Flow2 {
    public final Flow2 first;
    public final Flow2 second;
    public final Function3 transform;

    public CombinedFlow(Flow2 first, Flow2 second, Function3 transform) {
        this.first = first;
        this.second = second;
        this.transform = transform;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object result = FlowCombiner.combineInternal(continuation,
                collector,
                NullAssetsProvider.INSTANCE,
                new CombineTransformCoroutine(transform, null),
                new Flow2[]{first, second});
        // By Kotlin suspend convention, COROUTINE_SUSPENDED is passed up unchanged so the caller
        // suspends. Otherwise collection has finished and Unit is returned.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
