/*
 * Looks for a ResolverElement in the continuation's context. If there is one, it returns that
 * element's result without running the block. If not, it starts the block through the dispatch
 * taken from the same context.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ResultResolver {
    public static final Object resolve(SuspendLambda block, BaseContinuation continuation) {
        ResolverElement element = continuation.getContext().get(ResolverElement.Key.INSTANCE);
        if (element == null) {
            return Dispatch.fromContext(continuation.getContext()).startCoroutine(block, continuation);
        } else {
            return element.getResult();
        }
    }
}
