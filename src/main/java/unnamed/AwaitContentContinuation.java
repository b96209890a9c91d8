/*
 * Continuation object for the suspending awaitContent call on bd1. It keeps the resumed result and
 * the state label between suspensions.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "io.ktor.utils.io.CountedByteReadChannel", f = "CountedByteReadChannel.kt", l = 48, m = "awaitContent")
public final class AwaitContentContinuation extends i91 {
    public Object result;
    public int label;
    public final bd1 this$0;

    public AwaitContentContinuation(bd1 bd1Var, i91 continuationImpl) {
        super(continuationImpl);
        this.this$0 = bd1Var;
    }

    @Override
    public final Object A(Object invokeSuspend) {
        this.result = invokeSuspend;
        // Setting the sign bit marks a resumption, while the lower bits keep the suspension state
        // that label already held.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.d(0, this);
    }
}
