/*
 * Suspension state for the transactionWithWrapper call. Its fields keep the call's locals across
 * suspensions, and invokeSuspend stores the resumed result and re-enters the method with this
 * object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c="app.cash.sqldelight.SuspendingTransacterImpl", f="Transacter.kt", l={403, 413, 418, 418, 418}, m="transactionWithWrapper")
public final class TransactionWithWrapperContinuation<TReturnType> extends ContinuationImpl {
    public TransactionHandle transactionScope;
    public Object wrapperTemp;
    public SuspendingTransacterImpl transaction;
    public Object transacter;
    public Object userBlock;
    public Object result;
    public int label;
    public final SuspendingTransacterImpl transacterImpl;

    public TransactionWithWrapperContinuation(
            SuspendingTransacterImpl owner,
            ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.transacterImpl = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks a resumption, so the method continues from its saved
        // state instead of starting again.
        this.label |= Integer.MIN_VALUE;
        return this.transacterImpl.transactionWithWrapper(null, this);
    }
}
