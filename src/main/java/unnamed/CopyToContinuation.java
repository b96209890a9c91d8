/*
 * Holds the state of a suspended copyTo call between resumptions: the channels, the failure, the
 * limit, the copied count, the last result and the resume label.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "io.ktor.utils.io.ByteReadChannelOperationsKt", f = "ByteReadChannelOperations.kt", l = {190, 194, 201, 201}, m = "copyTo")
public final class CopyToContinuation extends ContinuationImpl {
    public ReadChannel channel;
    public WriteChannel destination;
    public Throwable failure;
    public long limit;
    public long copied;
    public Object result;
    public int label;

    public CopyToContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Records the resumed result and sets the sign bit of label, then re-enters copyTo with
        // null channels, a zero limit and this object as its continuation.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ReadChannelOperations.copyTo(null, null, 0L, this);
    }
}
