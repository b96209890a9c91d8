/*
 * Continuation for the suspending peek function in ByteReadChannelOperationsKt. It holds the label
 * bits, the last result and fields for an offset and a channel.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: ByteReadChannelOperations.kt */
@DebugMetadata(c = "io.ktor.utils.io.ByteReadChannelOperationsKt", f = "ByteReadChannelOperations.kt", l = {618}, m = "peek")
public final class PeekContinuation extends ContinuationImpl {
    public int labelBits;
    public Object result;
    public int offset;
    public ByteReadChannel channelState;

    public PeekContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of labelBits marks this continuation as resuming before peek is
        // called again with it.
        this.labelBits |= Integer.MIN_VALUE;
        return ByteReadChannelOperationsKt.peek(null, 0, this);
    }
}
