/*
 * Kotlin coroutine continuation frame that stores the resumed outcome and re-enters
 * RequestClient.execute with itself, so the suspended call can carry on.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "io.ktor.client.HttpClient", f = "HttpClient.kt", l = 1418, m = "execute$ktor_client_core")
public final class ExecuteContinuation extends ContinuationFrame {
    public Object result;
    public int labelBits;
    public final RequestClient client;

    public ExecuteContinuation(RequestClient client, ContinuationFrame continuation) {
        super(continuation);
        this.client = client;
    }

    @Override
    public final Object invokeSuspendResult(Object outcome) {
        this.result = outcome;
        // Sets the sign bit of labelBits before handing this frame back to execute, leaving the
        // lower bits unchanged.
        this.labelBits |= Integer.MIN_VALUE;
        return client.execute(null, this);
    }
}
