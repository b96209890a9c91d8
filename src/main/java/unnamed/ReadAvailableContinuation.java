/*
 * Suspension frame for ByteChannelUtils.readAvailable: channel, buffer and offset keep that call's
 * values across a suspension, label records where to resume, and result holds the value it resumes
 * with.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "io.ktor.utils.io.ByteReadChannelOperationsKt", f = "ByteReadChannelOperations.kt", l = { 259 }, m = "readAvailable")
public final class ReadAvailableContinuation extends ContinuationImpl {
    public ByteReadChannel channel;
    public byte[] buffer;
    public int offset;
    public Object result;
    public int label;

    public ReadAvailableContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit marks the re-entry as a resumption; readAvailable is then called
        // with null arguments and reads its state from this frame.
        this.label |= Integer.MIN_VALUE;
        return ByteChannelUtils.readAvailable((ByteReadChannel) null, (byte[]) null, 0, this);
    }
}
