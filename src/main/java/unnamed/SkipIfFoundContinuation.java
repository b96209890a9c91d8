/*
 * Holds the suspended state of skipIfFoundReadCount: the channel, a label and the latest result.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "io.ktor.http.cio.MultipartKt",
        f = "Multipart.kt",
        l = 143,
        m = "skipIfFoundReadCount"
)
public final class SkipIfFoundContinuation extends ContinuationImpl {
    public ReadChannel channel;
    public int label;
    public Object result;

    @Override public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the top bit of label before re-entering skipIfFoundReadCount with this object
        // marks the call as a resumption. The call then continues from its saved label instead of
        // starting over.
        this.label |= Integer.MIN_VALUE;
        return MultipartKt.skipIfFoundReadCount(null, null, this);
    }

    public SkipIfFoundContinuation(Continuation $completion) {
        super($completion);
    }
}
