/*
 * Holds the suspended state of SavedCalls.save so it can be resumed: invokeSuspend stores the
 * resumed result, marks label, and calls save again with this continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@SuspendDebugInfo(className = "io.ktor.client.call.SavedCallKt", sourceFile = "SavedCall.kt", lineNumbers = 38, methodName = "save")
public final class SavedCallSaveContinuation extends ContinuationImpl
{
    /**
     * client, result and label carry state across the suspension point.
     */
    public ClientCall client;
    public Object result;
    public int label;
    
    public SavedCallSaveContinuation(final Continuation continuation) {
        super(continuation);
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // flags that the suspended call is being resumed
        this.label |= Integer.MIN_VALUE;
        return SavedCalls.save(null, this);
    }
}
