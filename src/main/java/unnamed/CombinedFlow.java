package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.Flow;

/**
 * A flow that combines first and second through transform.
 */
public final class CombinedFlow implements Flow {
    public final Flow first;
    public final Flow second;
    public final Function3 transform;

    public CombinedFlow(Flow first, Flow second, Function3 transform) {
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
                new Flow[]{first, second});
        // By Kotlin suspend convention, COROUTINE_SUSPENDED is passed up unchanged so the caller
        // suspends. Otherwise collection has finished and Unit is returned.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
