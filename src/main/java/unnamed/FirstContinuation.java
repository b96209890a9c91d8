/*
 * Holds the result and label that FlowOperators.first reads when this continuation resumes.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "kotlinx.coroutines.flow.FlowKt__ReduceKt",
   f = "Reduce.kt",
   l = 179,
   m = "first"
)
public final class FirstContinuation<T> extends BaseContinuation
{
    public Object result;
    public int label;
    public ResultHolder resultHolder;
    public FirstCollector collector;

    public FirstContinuation( final Completion continuation )
    {
        super( continuation );
    }

    @Override
    public final Object invokeSuspend( final Object result )
    {
        this.result = result;
        // Sets the sign bit of label and keeps its lower bits, then re-enters first with this
        // object as the continuation.
        this.label = ( this.label | Integer.MIN_VALUE );
        return FlowOperators.first( null, this );
    }
}
