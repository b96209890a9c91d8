/*
 * Accumulator function that checks an emitting coroutine's context against a scope's context one
 * element at a time and returns a running count. A Job element passes only if its chain of
 * ScopeContinuation parents reaches the scope's job; any other element must be the same instance
 * as the scope's element. A mismatch on a non-Job element yields Integer.MIN_VALUE instead of an
 * increment.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Job;
import kotlin.coroutines.CoroutineContext;

public final class ContextCheckingCollector implements Function2 {
    public final ScopeHolder scope;

    public ContextCheckingCollector(ScopeHolder scopeHolder) {
        this.scope = scopeHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int iIntValue = (Integer) obj;
        CoroutineContext.Element element = (CoroutineContext.Element) obj2;
        CoroutineContext.Key key = element.getKey();
        CoroutineContext.Element element2 = this.scope.context.get(key);
        if (key == Job.Key) {
            Job jobHandle = (Job) element2;
            Job jobHandle2 = (Job) element;
            // walk up the parents until the expected job or a non-scope job is reached
            while (jobHandle2 != null && jobHandle2 != jobHandle && (jobHandle2 instanceof ScopeContinuation)) {
                ParentHandle parentHandle = ((ScopeContinuation) jobHandle2).parentHandle();
                jobHandle2 = parentHandle != null ? parentHandle.getParent() : null;
            }
            if (jobHandle2 != jobHandle) {
                throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + jobHandle2 + ", expected child of " + jobHandle + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
            }
            // The job counts only when the scope has one, so with no job in the scope the count is
            // not raised.
            if (jobHandle != null) {
                iIntValue++;
            }
        } else {
            // For example, a count of 1 with the same dispatcher instance in both contexts gives
            // 2; a different instance gives MIN_VALUE.
            iIntValue = element != element2 ? Integer.MIN_VALUE : iIntValue + 1;
        }
        return Integer.valueOf(iIntValue);
    }
}
