/*
 * Continuation object for suspending OkHttpEngine.execute, holding the resumed result, a label and
 * the engine to call back into.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExecuteContinuation2 extends ContinuationImpl {
    public HttpRequestData engine;
    public Object result;
    public int label;
    public final OkHttpEngine okHttpEngine;

    public ExecuteContinuation2(final OkHttpEngine fi, ContinuationImpl j) {
        super(j);
        this.okHttpEngine = fi;
    }

    @Override
    public final Object invokeSuspend(Object h) {
        result = h;
        // The top bit of label is set and the low bits are kept before execute is re-entered with
        // this continuation and a null request.
        label |= Integer.MIN_VALUE;
        return okHttpEngine.execute(null, this);
    }
}
