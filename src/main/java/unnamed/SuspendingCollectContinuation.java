/*
 * Two-step continuation that calls a two-argument suspending collector once and then returns its
 * result. State 0 starts the call, state 1 hands back the resumed value, and any later resume
 * throws.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.CoroutineContext;

public final class SuspendingCollectContinuation extends ContinuationImpl {
    public int state;

    public final Function2 collector;

    public final Continuation context;

    public SuspendingCollectContinuation(Continuation continuation, CoroutineContext coroutineContext, Function2 function2, Continuation continuation2) {
        super(continuation, coroutineContext);
        this.collector = function2;
        this.context = continuation2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.state;
        if (i == 0) {
            // Set before the call so that, if the collector suspends, the next resume takes the
            // state-1 branch.
            this.state = 1;
            ResultKt.throwOnFailure(obj);
            Function2 function2 = this.collector;
            FunctionArityCheck.check(2, function2);
            // The collector receives the stored continuation as its first argument and this object
            // as its continuation.
            return function2.invoke(this.context, this);
        }
        if (i == 1) {
            this.state = 2;
            ResultKt.throwOnFailure(obj);
            return obj;
        }
        ExceptionUtils.throwIllegalState("This coroutine had already completed");
        return null;
    }
}
