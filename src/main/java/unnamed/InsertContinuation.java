/*
 * Continuation state for the suspending insertEvent call. On resume it stores the result and
 * re-enters insertEvent, passing itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ch.ubique.client.appinsights.EventEntityQueries", f = "EventEntityQueries.kt", l = {357}, m = "insert", v = 1)
public final class InsertContinuation extends ContinuationImpl {
    public final EventQueries owner;
    public Object result;
    public int label;

    public InsertContinuation(EventQueries eventEntityQueries, ContinuationImpl coroutine) {
        super(coroutine);
        this.owner = eventEntityQueries;

    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // insertEvent is re-entered with null and zero arguments, and its state is read from this
        // continuation, whose label now has the sign bit set.
        this.label |= Integer.MIN_VALUE;
        Object objInsert = this.owner.insertEvent(null, 0L, 0L, null, null, null, null, null, null, null, this);
        return objInsert;
    }
}
